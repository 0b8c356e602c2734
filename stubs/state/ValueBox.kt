// Stands in for a value holder of the paging internals (not served).
package state

class ValueBox(var value: Any?)
