// Stands in for compose-ui's layout-node internals (compose, not served) that the R8-merged ActionLambda
// touches: a node's invalidation (NodeInvalidation, which here counts the passes asked for), the
// BackwardsCompatNode (ElementNode) over a modifier element, LayoutNode with its measure and lookahead
// passes, the coordinator's shared layer scope and the owner lookup.
package node

import app.ui.modifier.ModifierElement
import graphics.LayerScope

open class Invalidatable {
    var layoutInvalidations = 0
    var placementInvalidations = 0
    var drawInvalidations = 0
}

object NodeInvalidation {
    @JvmStatic
    fun invalidateLayout(node: Invalidatable) {
        node.layoutInvalidations++
    }

    @JvmStatic
    fun invalidatePlacement(node: Invalidatable) {
        node.placementInvalidations++
    }

    @JvmStatic
    fun invalidateDraw(node: Invalidatable) {
        node.drawInvalidations++
    }
}

open class ElementNode(var element: ModifierElement?) : Invalidatable()

open class LookaheadDelegate {
    var childrenDirty = false
}

class LayoutDelegate(val mainPass: LookaheadDelegate = LookaheadDelegate(), val lookaheadPass: LookaheadDelegate? = null)

open class LayoutNode(val layoutDelegate: LayoutDelegate = LayoutDelegate()) : Invalidatable() {
    var owner: Any? = null
}

object NodeCoordinator {
    @JvmField
    val sharedLayerScope = LayerScope()
}

object NodeUtils {
    @JvmStatic
    fun requireOwner(node: Any): Any = (node as? LayoutNode)?.owner ?: throw IllegalStateException("LayoutNode should be attached to an owner")
}
