// Stands in for compose-ui's lazily made graphics-layer holder (compose, not served): the layer kind,
// and the graphics context it is attached to.
package holder

import graphics.GraphicsContext

class LayerHolder(val kind: Int, val attached: Boolean) {
    var context: GraphicsContext? = null

    fun reset() {
        context = null
    }
}
