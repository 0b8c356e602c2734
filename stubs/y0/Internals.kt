// Stands in for more compose-ui-graphics and foundation internals (compose, not served) under the R8
// names the merged app.ui.DispatchLambda reads: Brush (g_2, pointed at its stand-in), a border's brush
// (w_2.e), and two unidentified holders of a value (j_2.J, g0_2.T).
package y0

typealias g_2 = graphics.Brush

class w_2(@JvmField val e: graphics.Brush)

class j_2(@JvmField val J: Any?)

class g0_2(@JvmField val T: Any?)
