// Stands in for the compose-ui node (compose, not served) that caches its graphics-layer holder.
package layer

import holder.LayerHolder

open class LayerOwnerNode : node.LayoutNode() {
    var layerHolder: LayerHolder? = null
}
