// Stands in for a library value the R8-merged SwitchDispatcher's identity function passes on (not
// identified).
package app.records

class EventRecord(val value: Any?)
