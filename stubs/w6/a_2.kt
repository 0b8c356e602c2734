// Stands in for compose-ui-graphics' DrawScope.drawPath (compose, not served) under the R8 name the merged
// app.ui.DispatchLambda calls: the path and brush are kept on the draw scope (there is no renderer).
package w6

object a_2 {
    @JvmStatic
    fun o(scope: m1.l0_2, brush: graphics.Brush, path: y0.c0_2, style: Any?, defaults: Int) {
        scope.paths.add(path to brush)
    }
}
