// Stands in for compose-runtime's ComposableLambdaImpl (LambdaHolder, also named ComposableBlock), the
// slot-table entries of ComposableLambdaKt (SlotEntries) and a compose-ui node (ComposeNode); compose is
// not served.
package app.compose

import compose.state.Composer
import compose.state.ScopeHandle

class LambdaHolder(val key: Int, var block: Any?, val tracked: Boolean) {
    var currentScope: ScopeHandle? = null
    var activeScopes: MutableList<ScopeHandle>? = null

    @Suppress("UNCHECKED_CAST")
    fun call(composer: Composer, changed: Int): Any? = (block as (Composer, Int) -> Any?)(composer, changed)
}

typealias ComposableBlock = LambdaHolder

class SlotEntries(val size: Int, val keys: LongArray, val values: Array<Any?>)

class ComposeNode
