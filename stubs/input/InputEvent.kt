// Stands in for a compose-ui input event type (not served); NoOpLambda only ignores it.
package input

interface InputEvent
