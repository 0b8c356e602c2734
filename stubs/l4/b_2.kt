// Stands in for an unidentified media3 text value (not served) whose field r a R8-merged function reads.
package l4

class b_2(@JvmField val r: Any?)
