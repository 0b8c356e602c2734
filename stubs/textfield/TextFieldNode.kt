// Stands in for compose-foundation's text field node (compose, not served): its cached layout state.
package textfield

open class TextFieldNode : node.Invalidatable() {
    var cachedState: Any? = null
}
