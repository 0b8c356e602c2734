/*
 * Feeds a loaded programme list or a request error into ChannelViewModel, choosing the handling by
 * kind.
 */
package app.callbacks

import app.data.CodedValue
import app.data.Epg
import app.state.LoadState
import app.vod2.CategoryItem

class PlaybackCallback(val viewModel: ChannelViewModel, val kind: Int) : Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0 and 2 run the same steps. loadState becomes COMPLETE, then categoryItems
                // is rebuilt with one CategoryItem per Epg, then programList is published, so the
                // items are already filled when programList changes. A p1 of another type throws
                // ClassCastException.
                val items = p1 as List<Epg>
                viewModel.loadState.value = LoadState.COMPLETE
                viewModel.categoryItems.apply {
                    clear()
                    addAll(items.map(::CategoryItem))
                }
                viewModel.programList.value = items
            }
            1 -> {
                // Kind 1 stores the error value before loadState switches to ERROR.
                viewModel.requestError.value = p1 as CodedValue
                viewModel.loadState.value = LoadState.ERROR
            }
            2 -> {
                val items = p1 as List<Epg>
                viewModel.loadState.value = LoadState.COMPLETE
                viewModel.categoryItems.apply {
                    clear()
                    addAll(items.map(::CategoryItem))
                }
                viewModel.programList.value = items
            }
            else -> {
                // Any other kind empties both lists and reports ERROR without storing an error
                // value.
                viewModel.programList.value = emptyList()
                viewModel.categoryItems.clear()
                viewModel.loadState.value = LoadState.ERROR
            }
        }
        return Unit
    }
}
