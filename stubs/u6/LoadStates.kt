// androidx.paging's LoadType, LoadStates and CombinedLoadStates (not served) under the R8 names the
// merged app.ui.DispatchLambda uses, pointed at the paging stand-in: the idle states (g0_2.f), states with
// one load type's replaced (g0_2.a, by the copy mask: 6 refresh, 5 prepend, 3 append), and a collection
// of combined states (k0_2) whose a() combines source and mediator states and keeps the result.
package u6

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates

typealias h0_2 = androidx.paging.LoadType

typealias n_2 = CombinedLoadStates

object g0_2 {
    @JvmField
    val f = LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false), LoadState.NotLoading(false))

    /** [states] with the type the mask leaves out set to loading (the state R8 folded into the call, guess). */
    @JvmStatic
    fun a(states: LoadStates, mask: Int): LoadStates = LoadStates(
        if (mask and 1 == 0) LoadState.Loading else states.refresh,
        if (mask and 2 == 0) LoadState.Loading else states.prepend,
        if (mask and 4 == 0) LoadState.Loading else states.append,
    )
}

class k0_2 {
    var state: CombinedLoadStates? = null

    companion object {
        /** With a mediator its states are the ones shown, else the source's. */
        @JvmStatic
        fun a(collection: k0_2, previous: CombinedLoadStates?, source: LoadStates, mediator: LoadStates?): CombinedLoadStates {
            val shown = mediator ?: source
            return CombinedLoadStates(shown.refresh, shown.prepend, shown.append, source, mediator).also { collection.state = it }
        }
    }
}
