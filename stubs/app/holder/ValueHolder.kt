// Stands in for a library holder whose value a R8-merged function reads (not identified).
package app.holder

class ValueHolder(val value: Any?)
