// Stands in for an unidentified library state holder the R8-merged TaggedDispatcher (kind 6) holds.
package app.state

class StateTracker(val owner: Any?, var enabled: Boolean)
