// Stands in for compose-foundation's clickable node and press handling (compose, not served).
package app.click

open class ClickableNode(val onClick: () -> Unit)

class PressHandler(val node: ClickableNode, val interaction: Any?)
