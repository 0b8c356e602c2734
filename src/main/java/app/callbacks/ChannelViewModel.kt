/*
 * Holds the channel screen's state: observable channel, category and group lists whose items each
 * carry a selected flag, and LiveData that mirror the chosen item, the play URL and the load
 * status. Every lookup scans a list for the first item with its flag set. Every move clears the
 * old flag, sets the new one and publishes the new item's value to the matching LiveData. Channel
 * info and EPG loads run as background tasks, and each kind cancels its previous task's future
 * before starting a new one. fetch supplies the channel list to the LoadViewModel base.
 */
package app.callbacks

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.core.AdsHolder
import app.data.Channel
import app.data.ChannelGroup
import app.data.Epg
import app.iptv.api.ApiCallback
import app.iptv.api.ApiException
import app.iptv.api.ApiResult
import app.iptv.api.CallbackResponseHandler
import app.search.AppUtils
import app.search.LoadViewModel
import app.state.LoadState
import app.timer.CountDownHelper
import app.vod2.CategoryItem
import app.vod2.ChannelItem
import app.vod2.GroupItem
import by.renvitro.iptv.beans.Movie
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException

class ChannelViewModel(application: Application) : LoadViewModel(application) {
    @JvmField var isLoading = false
    /**
     * Latest loadChannelInfo request, kept so the next call can cancel it.
     */
    @JvmField var responseHandler: CallbackResponseHandler? = null
    /**
     * Latest scheduleChannelLoad task, kept for the same cancellation.
     */
    @JvmField var pendingChannelLoad: EpgLoadTask? = null
    /**
     * Cancelled in onCleared; nothing in this class assigns it.
     */
    @JvmField var countDownTimer: CountDownHelper? = null

    @JvmField val playUrl = MutableLiveData<String?>()
    @JvmField val requestError = MutableLiveData<Any?>()
    @JvmField val loadState = MutableLiveData<LoadState?>()
    @JvmField val programList = MutableLiveData<List<Epg?>>()
    @JvmField val pageState = MutableLiveData<Any?>()
    /**
     * Selection lives in each item's flag; all lookups below stop at the first item whose flag is
     * set.
     */
    val channelItems = ObservableArrayList<ChannelItem>()
    @JvmField val categoryItems = ObservableArrayList<CategoryItem>()
    @JvmField val groupItems = ObservableArrayList<GroupItem>()
    @JvmField val selectedChannel = MutableLiveData<Channel>()
    @JvmField val selectedCategory = MutableLiveData<Epg>()
    @JvmField val selectedGroup = MutableLiveData<ChannelGroup?>()
    val channelClicks = ObservableBoolean()
    val channelLoadEvents = ObservableBoolean()
    val channelPlayEvents = ObservableBoolean()
    @JvmField val refreshRequest = ObservableBoolean()
    val isBusy = MutableLiveData<Boolean>(false)
    @JvmField val lastError = MutableLiveData<String>()
    @JvmField val settings = AdsHolder.config.getDealerConfig()

    /** Seconds left before the sleep timer powers the box off. */
    @JvmField val powerOffCountdown = MutableLiveData<Int>()
    @JvmField val detailsHidden = ObservableBoolean()

    /**
     * A non-null channel starts a new info request. A null channel instead marks the load as ERROR
     * and empties both the categories and the program list.
     */
    fun loadChannelInfo(channel: Channel?, time: Long) {
        refreshRequest.set(false)
        loadState.value = LoadState.LOADING

        // The previous request's future is cancelled with interruption before a new one is built.
        responseHandler?.let { handler ->
            val future = handler.future
            if (future != null) {
                future.cancel(true)
            }
        }

        if (channel != null) {
            val task = ChannelInfoTask(this, channel, time)
            // The same callback class handles both outcomes: code 2 is passed for success and code
            // 3 for failure.
            val onSuccess = PlaybackCallback(this, 2)
            val onFailure = PlaybackCallback(this, 3)
            // On devices flagged by isAmlogicDevice the request waits 1000 ms; elsewhere it starts
            // at once.
            val delayMs = if (AppUtils.isAmlogicDevice) 1000L else 0L
            val handler = CallbackResponseHandler(task, onSuccess, onFailure)

            handler.execute(delayMs)
            responseHandler = handler
            return
        }

        loadState.value = LoadState.ERROR
        categoryItems.clear()
        programList.value = emptyList()
    }

    /**
     * Moves the channel selection back by steps and returns the new index, clamped at 0. With 5
     * items, selected index 3 and steps 2, the result is max(1, 0) = 1. With no selection (-1) and
     * steps 1, the result is 0. An empty list returns 0 without selecting anything.
     */
    fun moveChannelSelection(steps: Int): Int {
        val items = channelItems
        val count = items.size

        if (items.isEmpty()) {
            return 0
        }

        var selectedIndex = -1

        for (index in 0 until count) {
            if (items[index].selected.value) {
                selectedIndex = index
                break
            }
        }

        // Stepping back by one from the first item wraps to the last one.
        val newIndex = if (selectedIndex == 0 && steps == 1) {
            items.size - 1
        } else {
            max(selectedIndex - steps, 0)
        }

        // An unchanged index, for example index 0 with steps 2, sets no flags and fires no
        // LiveData update.
        if (newIndex != selectedIndex) {
            if (selectedIndex != -1) {
                items[selectedIndex].selected.set(false)
            }

            items[newIndex].selected.set(true)

            val channel = items[newIndex].channel

            selectedChannel.value = channel
        }

        return newIndex
    }

    /**
     * Forward counterpart of moveChannelSelection, clamped at the last index. With 5 items,
     * selected index 1 and steps 3, the result is min(4, 4) = 4. Selected 4 with steps 1 gives 0.
     * No selection with steps 1 gives min(0, 4) = 0.
     */
    fun wrapChannelSelection(steps: Int): Int {
        val items = channelItems
        val count = items.size

        if (items.isEmpty()) {
            return 0
        }

        var selectedIndex = -1

        for (index in 0 until count) {
            if (items[index].selected.value) {
                selectedIndex = index
                break
            }
        }

        // Stepping forward by one from the last item wraps to the first one.
        val lastIndex = items.size - 1
        // With a single item, lastIndex is 0, so selected 0 with steps 1 stays 0 and nothing
        // changes.
        val newIndex = if (selectedIndex >= lastIndex && steps == 1) {
            0
        } else {
            min(selectedIndex + steps, lastIndex)
        }

        if (newIndex != selectedIndex) {
            if (selectedIndex != -1) {
                items[selectedIndex].selected.set(false)
            }

            items[newIndex].selected.set(true)

            val channel = items[newIndex].channel

            selectedChannel.value = channel
        }

        return newIndex
    }

    /**
     * Runs the switch as a ChannelSwitchTask. Unlike the other loaders, no handle is kept, so it
     * is never cancelled here.
     */
    fun selectChannel(channel: Channel, time: Long, token: String?) {
        ApiCallback.execute(ChannelSwitchTask(this, channel, time, token))
    }

    /**
     * Removes the first selected item and returns straight after, so the list never shifts under
     * the running loop. With no selection it throws NoSuchElementException, so callers need a
     * selected item first.
     */
    fun removeSelectedChannel() {
        val items = channelItems
        val count = items.size

        for (index in 0 until count) {
            val item = items[index]

            if (item.selected.value) {
                items.remove(item)
                return
            }
        }

        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Returns null when the list is empty or nothing is selected.
     */
    fun getSelectedChannel(): Channel? {
        val items = channelItems
        val count = items.size
        var selectedItem: ChannelItem? = null

        for (index in 0 until count) {
            val item = items[index]

            if (item.selected.value) {
                selectedItem = item
                break
            }
        }

        return selectedItem?.channel
    }

    /**
     * Returns -1 when nothing is selected.
     */
    fun getSelectedChannelIndex(): Int {
        val items = channelItems
        val count = items.size
        var selectedIndex = -1

        for (index in 0 until count) {
            if (items[index].selected.value) {
                selectedIndex = index
                break
            }
        }

        return selectedIndex
    }

    /**
     * Returns the EPG of the first selected category, or null.
     */
    fun getSelectedCategory(): Epg? {
        val items = categoryItems
        val count = items.size
        var selectedItem: CategoryItem? = null

        for (index in 0 until count) {
            val item = items[index]

            if (item.selected.value) {
                selectedItem = item
                break
            }
        }

        return selectedItem?.epg
    }

    /**
     * Returns the group of the first selected item, or null.
     */
    fun getSelectedGroup(): ChannelGroup? {
        val items = groupItems
        val count = items.size
        var selectedItem: GroupItem? = null

        for (index in 0 until count) {
            val item = items[index]

            if (item.selected.value) {
                selectedItem = item
                break
            }
        }

        return selectedItem?.group
    }

    /**
     * Returns -1 when no group is selected.
     */
    fun getSelectedGroupIndex(): Int {
        val items = groupItems
        val count = items.size
        var selectedIndex = -1

        for (index in 0 until count) {
            if (items[index].selected.value) {
                selectedIndex = index
                break
            }
        }

        return selectedIndex
    }

    /**
     * An index outside 0 until size is ignored. Otherwise all set flags are cleared, the chosen
     * one is set, and its EPG is published even if it was already selected.
     */
    fun selectCategory(index: Int) {
        if (index <= -1 || categoryItems.size <= index) {
            return
        }

        val items = categoryItems
        val selectedItems = ArrayList<CategoryItem>()
        val count = items.size

        for (item in 0 until count) {
            if (items[item].selected.value) {
                selectedItems.add(items[item])
            }
        }

        val selectedCount = selectedItems.size

        for (item in 0 until selectedCount) {
            selectedItems[item].selected.set(false)
        }

        items[index].selected.set(true)

        val category = items[index].epg

        selectedCategory.value = category
    }

    /**
     * Matches by group.category.id, not by object identity. Every flag is cleared first, so if no
     * id matches, no group stays selected and selectedGroup keeps its old value.
     */
    fun selectGroup(group: ChannelGroup) {
        val items = groupItems
        val count = items.size

        for (index in 0 until count) {
            val item = items[index]

            item.selected.set(false)
        }

        val itemCount = items.size

        for (index in 0 until itemCount) {
            if (items[index].group.category.id == group.category.id) {
                val item = items[index]

                item.selected.set(true)
                selectedGroup.value = item.group
                return
            }
        }
    }

    companion object {
        /**
         * These helpers move one step with no wrap-around. From index 0, moving up gives max(-1,
         * 0) = 0, which is unchanged, so nothing is published. With no selection, the first item
         * becomes selected.
         */
        @JvmStatic
        fun moveCategoryUp(viewModel: ChannelViewModel): Int {
            val items = viewModel.categoryItems
            val count = items.size

            if (count == 0) {
                return 0
            }

            var selectedIndex = -1

            for (index in 0 until count) {
                if (items[index].selected.value) {
                    selectedIndex = index
                    break
                }
            }

            val newIndex = max(selectedIndex - 1, 0)

            if (newIndex != selectedIndex) {
                if (selectedIndex != -1) {
                    items[selectedIndex].selected.set(false)
                }

                items[newIndex].selected.set(true)

                val category = items[newIndex].epg

                viewModel.selectedCategory.value = category
            }

            return newIndex
        }

        @JvmStatic
        fun moveGroupUp(viewModel: ChannelViewModel): Int {
            val items = viewModel.groupItems
            val count = items.size

            if (items.isEmpty()) {
                return 0
            }

            var selectedIndex = -1

            for (index in 0 until count) {
                if (items[index].selected.value) {
                    selectedIndex = index
                    break
                }
            }

            val newIndex = max(selectedIndex - 1, 0)

            if (newIndex != selectedIndex) {
                if (selectedIndex != -1) {
                    items[selectedIndex].selected.set(false)
                }

                items[newIndex].selected.set(true)

                val group = items[newIndex].group

                viewModel.selectedGroup.value = group
            }

            return newIndex
        }

        /**
         * From the last index, moving down gives min(size, size - 1) = size - 1, which is
         * unchanged. With no selection it picks index 0.
         */
        @JvmStatic
        fun moveCategoryDown(viewModel: ChannelViewModel): Int {
            val items = viewModel.categoryItems
            val count = items.size

            if (count == 0) {
                return 0
            }

            var selectedIndex = -1

            for (index in 0 until count) {
                if (items[index].selected.value) {
                    selectedIndex = index
                    break
                }
            }

            val newIndex = min(selectedIndex + 1, items.size - 1)

            if (newIndex != selectedIndex) {
                if (selectedIndex != -1) {
                    items[selectedIndex].selected.set(false)
                }

                items[newIndex].selected.set(true)

                val category = items[newIndex].epg

                viewModel.selectedCategory.value = category
            }

            return newIndex
        }

        @JvmStatic
        fun moveGroupDown(viewModel: ChannelViewModel): Int {
            val items = viewModel.groupItems
            val count = items.size

            if (items.isEmpty()) {
                return 0
            }

            var selectedIndex = -1

            for (index in 0 until count) {
                if (items[index].selected.value) {
                    selectedIndex = index
                    break
                }
            }

            val newIndex = min(selectedIndex + 1, items.size - 1)

            if (newIndex != selectedIndex) {
                if (selectedIndex != -1) {
                    items[selectedIndex].selected.set(false)
                }

                items[newIndex].selected.set(true)

                val group = items[newIndex].group

                viewModel.selectedGroup.value = group
            }

            return newIndex
        }
    }

    /**
     * Resets the busy flag and stops the countdown when the view model is destroyed.
     */
    public override fun onCleared() {
        isBusy.value = false

        countDownTimer?.cancel()
    }

    /**
     * Returns false for an empty list.
     */
    fun isFirstCategorySelected(): Boolean {
        val items = categoryItems
        val firstItem = items.firstOrNull()
        val selected = firstItem?.selected

        return selected != null && selected.value
    }

    fun isLastCategorySelected(): Boolean {
        val items = categoryItems
        val lastItem = items.lastOrNull()
        val selected = lastItem?.selected

        return selected != null && selected.value
    }

    /**
     * Override declared by LoadViewModel; IO, JSON and API exceptions propagate to the caller.
     */
    @Throws(IOException::class, JSONException::class, ApiException::class)
    override fun fetch(): ApiResult<*> {
        val tv = api.tv

        return tv.getChannels(false)
    }

    /**
     * originalUrl wins only when useOriginal is true and it is non-null and non-empty. With
     * useOriginal true and an empty originalUrl, movie.url is posted.
     */
    fun setMovieUrl(movie: Movie, useOriginal: Boolean) {
        var url = movie.url
        val originalUrl = movie.originalUrl

        if (useOriginal && originalUrl != null && originalUrl.length != 0) {
            url = originalUrl
        }

        playUrl.value = url
    }

    /**
     * Cancels the pending EPG task's future, then starts and stores the new task, so only the
     * latest one can be cancelled next time.
     */
    fun scheduleChannelLoad(channel: Channel, time: Long) {
        pendingChannelLoad?.let { task ->
            val future = task.future
            if (future != null) {
                future.cancel(true)
            }
        }

        val task = EpgLoadTask(this, channel, time)
        ApiCallback.execute(task)
        pendingChannelLoad = task
    }
}
