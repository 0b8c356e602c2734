// Stands in for okio's zip EocdRecord (okio is not served) under its R8 name: the number of entries (a),
// the central directory's offset (b) and the comment's length.
package d6

class a_2(@JvmField val a: Long, @JvmField val b: Long, val commentByteCount: Int)
