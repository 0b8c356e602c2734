// Stands in for compose-foundation's clickable node and a node that owns a target node (compose, not
// served).
package interaction

open class ClickableNode(val onClick: () -> Unit)

open class TargetOwnerNode(val target: Any?)
