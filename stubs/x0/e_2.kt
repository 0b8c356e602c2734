// Stands in for compose-ui-geometry's Size (not served) under its R8 name: two floats packed in a (width
// high, height low); 9205357640488583168 is the unspecified size.
package x0

class e_2(@JvmField val a: Long)
