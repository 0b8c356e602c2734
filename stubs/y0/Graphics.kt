// Stands in for compose-ui-graphics types (not served) under the R8 names the merged classes use: a
// graphics-layer scope (c0_2, whose static q is toAndroidRect) and a layer type it is cast onward to (k_2).
package y0

open class c0_2 {
    companion object {
        @JvmStatic
        fun q(rect: x0.c_2): android.graphics.Rect =
            android.graphics.Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }
}

open class k_2
