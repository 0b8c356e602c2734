// Stands in for compose-ui-graphics' GraphicsLayerScope with its Shape, and the owner's GraphicsContext
// (compose, not served).
package graphics

import android.graphics.Outline
import android.graphics.Rect
import unit.Density
import unit.LayoutDirection

fun interface Shape {
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density?): Outline
}

/** The rectangle of the given packed size (width in the high, height in the low 32 bits). */
val RectangleShape = Shape { size, _, _ ->
    Outline().apply { setRect(Rect(0, 0, Float.fromBits((size shr 32).toInt()).toInt(), Float.fromBits(size.toInt()).toInt())) }
}

class LayerScope {
    var shape: Shape = RectangleShape
    var size: Long = 0L
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    var density: Density? = null
    var outline: Outline? = null
}

open class GraphicsContext
