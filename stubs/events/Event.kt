// Stands in for androidx.compose.foundation.interaction.Interaction (compose-foundation is not served):
// the marker type of what EventFlow carries.
package events

interface Event
