// Stands in for compose-foundation's scroll node (compose, not served).
package scroll

open class ScrollNode : node.Invalidatable()
