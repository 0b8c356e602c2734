// Stands in for a datatransport-runtime value holder (not served): the instance a Dagger-style
// provider hands out.
package app.base

class ValueBox(val value: Any?)
