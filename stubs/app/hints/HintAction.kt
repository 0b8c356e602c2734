// Stands in for the androidx.paging HintHandler internals (not served) that the R8-merged TaggedDispatcher
// drives: the prepend and append hint holders, and the modify lambda (kind 4) that hands them a new
// viewport hint.
package app.hints

import app.paging.ViewportHint

class HintFlow {
    var hint: ViewportHint? = null
}

class HintAction(val kind: Int, val hint: ViewportHint) : (HintFlow, HintFlow) -> Unit {
    override fun invoke(prependHint: HintFlow, appendHint: HintFlow) {
        prependHint.hint = hint
        appendHint.hint = hint
    }
}
