// Stands in for an R8-merged compose-foundation lambda class (compose, not served): kind 16 is the tap of
// a clickable node, which runs its onClick.
package app.func

import app.click.ClickableNode

class SwitchAction(val kind: Int, val node: ClickableNode) : (Long) -> Unit {
    override fun invoke(position: Long) = node.onClick()
}
