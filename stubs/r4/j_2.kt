// Stands in for an unidentified media3 object (not served) that a R8-merged supplier builds with a
// value of 1000.
package r4

class j_2(val source: f5.e_2, val value: Int)
