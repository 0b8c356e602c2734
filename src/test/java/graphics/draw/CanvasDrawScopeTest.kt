package graphics.draw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import graphics.AndroidCanvas
import graphics.Brush
import graphics.DrawItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CanvasDrawScopeTest {
    private fun packed(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    @Test
    fun drawsRectsAndPathsWithTheSharedPaints() {
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        val scope = CanvasDrawScope()
        scope.drawParams.canvas = AndroidCanvas(Canvas(bitmap))

        scope.drawRect(Brush.colorFromArgb(Color.RED), packed(2f, 3f), packed(5f, 4f), Fill.instance, 3)
        assertEquals(listOf(Color.RED, Color.RED, 0, 0), listOf(bitmap.getPixel(2, 3), bitmap.getPixel(6, 6), bitmap.getPixel(7, 3), bitmap.getPixel(2, 7)))

        // Without a brush the fill paint, still red from the rect, is reset to the default black.
        val item = DrawItem().apply { path.addRect(10f, 10f, 14f, 14f, Path.Direction.CW) }
        scope.drawImage(item, null, 1f, Fill.instance, 3)
        assertEquals(Color.BLACK, bitmap.getPixel(12, 12))

        // A stroke 2 px wide is centred on the rect's edges and leaves its inside alone.
        scope.drawRect(Brush.colorFromArgb(Color.BLUE), packed(15f, 15f), packed(4f, 4f), Stroke(2f), 3)
        assertEquals(listOf(Color.BLUE, 0), listOf(bitmap.getPixel(15, 17), bitmap.getPixel(17, 17)))
    }
}
