// Stands in for androidx.paging internals (not served) that the R8-merged ActionLambda reads: the page
// events a presenter has seen (EventHistory of PageEvents, LoadStateEvent among them), the session whose
// state holds that history, and the trigger a retry or refresh signals through.
package paging

import state.ValueBox

typealias LoadType = androidx.paging.LoadType

open class PageEvent

class LoadStateEvent(val loadType: LoadType, val loadState: androidx.paging.LoadState) : PageEvent()

class EventHistory {
    private val events = ArrayList<PageEvent>()

    fun add(event: PageEvent) {
        events.add(event)
    }

    fun events(): List<PageEvent> = events.toList()
}

class SessionState(var current: Any? = ValueBox(EventHistory()))

class PagerSession(val state: SessionState = SessionState())

class Signals {
    var count = 0
        private set

    fun emit(signal: Unit) {
        count++
    }
}

class PagingTrigger(val signals: Signals = Signals())
