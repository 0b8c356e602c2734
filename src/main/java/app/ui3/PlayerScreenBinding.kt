/*
 * Binds a player screen's layout to a ChannelViewModel and three ItemBindings through Android data
 * binding. It keeps view visibility, texts and three RecyclerView adapters in step with the
 * model's LiveData and observable sources. Observer callbacks, the four setters and the first bind
 * each set a bit in mdirtyFlags under this object's lock, then requestRebind schedules
 * executeBindings. executeBindings takes and clears the flags, then re-reads and re-registers only
 * the sources whose bits are set. It derives extra local bits from their values and writes only to
 * views whose masks match. onFieldChange routes observer callbacks by slot to the bit helpers, and
 * setVariable routes variable ids to the setters.
 */
package app.ui3

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.ObservableList
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.ui.StyledPlayerView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ChannelViewModel
import app.data.CodedValue
import app.data.DealerConfig
import app.state.ErrorType
import app.state.LoadState
import app.core.AppGlobals.api
import databinding.setAdapter
import databinding.BindingAdapters
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import me.tatarka.bindingcollectionadapter2.ItemBinding
import com.stick.plugin.R

/**
 * Each view comes out of the mapped bindings array by slot index and is cast to its widget type.
 * The slot numbers here must agree with sViewsWithIds and the layout, or a cast fails at
 * construction. Example: slot 14 holds R.id.playerView and is passed on as the StyledPlayerView.
 */
class PlayerScreenBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : PlayerScreenBase(
    root,
    bindings[15] as TextView?,
    bindings[6] as Group?,
    bindings[18] as TextView?,
    bindings[24] as ConstraintLayout?,
    bindings[27] as ImageView?,
    bindings[38] as ImageView?,
    bindings[28] as TextView?,
    bindings[39] as TextView?,
    bindings[26] as TextView?,
    bindings[37] as TextView?,
    bindings[48] as TextView?,
    bindings[30] as TextView?,
    bindings[41] as TextView?,
    bindings[20] as TextView?,
    bindings[33] as TextView?,
    bindings[44] as TextView?,
    bindings[5] as ProgressBar?,
    bindings[32] as TextView?,
    bindings[43] as TextView?,
    bindings[19] as ConstraintLayout?,
    bindings[31] as TextView?,
    bindings[42] as TextView?,
    bindings[34] as ProgressBar?,
    bindings[45] as ProgressBar?,
    bindings[29] as TextView?,
    bindings[40] as TextView?,
    bindings[56] as FrameLayout?,
    bindings[17] as FrameLayout?,
    bindings[8] as FrameLayout?,
    bindings[35] as ConstraintLayout?,
    bindings[11] as ImageView?,
    bindings[51] as TextView?,
    bindings[57] as TextView?,
    bindings[25] as TextView?,
    bindings[52] as ImageView?,
    bindings[46] as ConstraintLayout?,
    bindings[49] as TextView?,
    bindings[14] as StyledPlayerView?,
    bindings[7] as TextView?,
    bindings[2] as RecyclerView?,
    bindings[3] as RecyclerView?,
    bindings[1] as RecyclerView?,
    bindings[50] as TextView?,
    bindings[12] as TextView?,
    bindings[13] as TextView?,
    bindings[55] as TextView?,
    bindings[54] as ProgressBar?,
    bindings[53] as LinearLayout?,
    bindings[16] as YouTubePlayerView?
) {

    // mapBindings fills an array of 58 slots from root. sViewsWithIds keys slots 14 to 57 by view
    // id.
    constructor(root: View) : this(root, mapBindings(null, root, 58, null, sViewsWithIds))

    // Bits 0x1 to 0x200 stand for local field ids 0 to 9; 0x400 is epgItemBinding, 0x800
    // itemBinding, 0x1000 groupItemBinding, 0x2000 the view model, 0x4000 the first bind. The field starts with
    // every bit set until init narrows it to 0x4000.
    var mdirtyFlags: Long = -1L
    // These three views are kept on this class rather than the base. They are assigned in init
    // from slots 10, 9 and 4, and executeBindings toggles them.
    val errorLayout: ConstraintLayout
    val statusText: TextView
    val pageLoading: ProgressBar

    init {
        // Each bound view has its tag cleared once the array has been mapped. setRootTag then
        // links root to this binding.
        details.tag = null
        epgLoading.tag = null
        guideOverlay.tag = null
        logo.tag = null
        (bindings[0] as FrameLayout).tag = null
        errorLayout = bindings[10] as ConstraintLayout
        errorLayout.tag = null
        statusText = bindings[4] as TextView
        statusText.tag = null
        pageLoading = bindings[9] as ProgressBar
        pageLoading.tag = null
        powerOffText.tag = null
        recyclerChannels.tag = null
        recyclerEpg.tag = null
        recyclerGroups.tag = null
        providerName.tag = null
        errorText.tag = null
        setRootTag(root)

        synchronized(this) {
            // Replaces the all-ones start with exactly 0x4000. As a result, the derived bits
            // 0x8000 and above, which executeBindings adds only to its local copy, begin clear.
            mdirtyFlags = 0x4000L
        }
        // Schedules the first executeBindings. With 0x4000 set, every block in it runs once.
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x4000 before the first bind has
            // run.
            return if (mdirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    fun onChangeChannelItems(fieldId: Int): Boolean {
        // Only fieldId 0 marks the bit. Any other id returns false, which reports no change and
        // requests no rebind. The same holds for every helper below. Bit 0x40 refreshes the
        // recyclerChannels adapter.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mdirtyFlags = mdirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    fun onChangePageState(fieldId: Int): Boolean {
        // Bit 0x2 reruns the pageState block, which decides whether errorLayout and pageLoading
        // are gone.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mdirtyFlags = mdirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    fun onChangeCategoryItems(fieldId: Int): Boolean {
        // Bit 0x4 refetches categoryItems, recomputes its emptiness and statusText, and resets the
        // recyclerEpg adapter.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mdirtyFlags = mdirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    fun onChangeCountdown(fieldId: Int): Boolean {
        // Bit 0x1 re-reads the countdown value and rebuilds the powerOffText warning.
        if (fieldId == 0) {
            synchronized(this) {
                mdirtyFlags = mdirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeErrorEvent(fieldId: Int): Boolean {
        // Bit 0x8 re-reads the error event and rewrites errorText.
        if (fieldId == 0) {
            synchronized(this) {
                mdirtyFlags = mdirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onChangeDetailsHidden(fieldId: Int): Boolean {
        // Bit 0x10 re-reads detailsHidden and toggles details.
        if (fieldId == 0) {
            synchronized(this) {
                mdirtyFlags = mdirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onChangeGroupItems(fieldId: Int): Boolean {
        // Bit 0x20 refetches groupItems and resets the recyclerGroups adapter.
        if (fieldId == 0) {
            synchronized(this) {
                mdirtyFlags = mdirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    fun onChangeEpgList(fieldId: Int): Boolean {
        // Bit 0x80 re-reads slot 7 and toggles guideOverlay.
        if (fieldId == 0) {
            synchronized(this) {
                mdirtyFlags = mdirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    fun onChangeChannelsState(fieldId: Int): Boolean {
        // Bit 0x100 re-reads channelsState. It lies in the 0x6104 and 0x6504 masks, so it also
        // recomputes category emptiness and statusText and toggles epgLoading and recyclerEpg.
        if (fieldId == 0) {
            synchronized(this) {
                mdirtyFlags = mdirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    // localFieldId must match the id passed to updateRegistration or updateLiveDataRegistration in
    // executeBindings: 0 countdown, 1 pageState, 2 categoryItems, 3 channelClicks, 4
    // detailsHidden, 5 groupItems, 6 channelItems, 7 pageState, 8 state, 9 isBusy. The bit
    // each helper sets is what counts, not its name.
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeCountdown(fieldId)
            1 -> return onChangePageState(fieldId)
            2 -> return onChangeCategoryItems(fieldId)
            3 -> return onChangeErrorEvent(fieldId)
            4 -> return onChangeDetailsHidden(fieldId)
            5 -> return onChangeGroupItems(fieldId)
            6 -> return onChangeChannelItems(fieldId)
            7 -> return onChangeEpgList(fieldId)
            8 -> return onChangeChannelsState(fieldId)
            // Slot 9 is handled inline with bit 0x200. A fieldId other than 0 falls through to the
            // final false.
            9 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mdirtyFlags = mdirtyFlags or 0x200L
                    }
                    return true
                }
            }
        }
        return false
    }

    // The channels' item binding reaches recyclerChannels's adapter through bit 0x800.
    override fun setItemBinding(itemBinding: ItemBinding<*>?) {
        this.itemBinding = itemBinding
        synchronized(this) {
            mdirtyFlags = mdirtyFlags or 0x800L
        }
        // 0x800 reaches the channelItems block and the recyclerChannels adapter, but no other
        // views.
        notifyPropertyChanged(10)
        requestRebind()
    }

    override fun setViewModel(viewModel: ChannelViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x2000 lies in every block's mask, so a new view model rereads every source. Each
            // registration slot is re-pointed at the new model's objects, and a null model passes
            // null to each registration, which unregisters it.
            mdirtyFlags = mdirtyFlags or 0x2000L
        }
        notifyPropertyChanged(24)
        requestRebind()
    }

    override fun setEpgItemBinding(epgItemBinding: ItemBinding<*>?) {
        this.epgItemBinding = epgItemBinding
        synchronized(this) {
            // 0x400 reaches the 0x6504 block and the recyclerEpg adapter, but not the emptiness
            // check.
            mdirtyFlags = mdirtyFlags or 0x400L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    override fun setGroupItemBinding(groupItemBinding: ItemBinding<*>?) {
        this.groupItemBinding = groupItemBinding
        synchronized(this) {
            // 0x1000 reaches only the 0x7020 blocks, which refetch groupItems and reset
            // recyclerGroups.
            mdirtyFlags = mdirtyFlags or 0x1000L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    // These ids must agree with notifyPropertyChanged in each setter: 6 groupItemBinding, 5
    // epgItemBinding, 10 itemBinding, 24 viewModel. Unknown ids return false.
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            // The casts accept null, but a value of another type throws ClassCastException.
            setGroupItemBinding(value as ItemBinding<*>?)
        } else if (5 == variableId) {
            setEpgItemBinding(value as ItemBinding<*>?)
        } else if (10 == variableId) {
            setItemBinding(value as ItemBinding<*>?)
        } else if (24 == variableId) {
            setViewModel(value as ChannelViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are swapped out under the lock, and the views are written outside it. Any
        // change that arrives during the pass sets bits in mdirtyFlags and triggers another pass.
        synchronized(this) {
            dirtyFlags = mdirtyFlags
            mdirtyFlags = 0L
        }
        // The variables are copied into locals so one pass works from a single set of values even
        // if a setter runs meanwhile.
        val epgItemBinding: ItemBinding<*>? = this.epgItemBinding
        val itemBinding: ItemBinding<*>? = this.itemBinding
        val groupItemBinding: ItemBinding<*>? = this.groupItemBinding
        val viewModel: ChannelViewModel? = this.viewModel
        // These defaults hold whenever the block that sets a local is skipped. The view writes
        // below are guarded by the same masks, so a skipped source leaves its view untouched.
        var categoryItemsNotEmpty = false
        var categoryItems: ObservableList<*>? = null
        var notError = false
        var notLoading = false
        var settings: DealerConfig? = null
        var detailsGone = false
        var channelItems: ObservableList<*>? = null
        var hasSettings = false
        var notBusy = false
        var settingsLogo: String? = null
        var warning: String? = null
        var epgVisibility = View.VISIBLE
        var channelsStateData: LiveData<LoadState>? = null
        var channelsState: LoadState? = null
        var groupItems: ObservableList<*>? = null
        var coded: CodedValue? = null
        // Each block tests its own source bit together with 0x6000 (view model replaced or first
        // bind). Example: after init the flags are 0x4000, so every block runs once; a later
        // countdown change sets only 0x1 and reaches just the 0x6001 blocks.
        if ((dirtyFlags and 0x7fffL) != 0L) {
            if ((dirtyFlags and 0x6001L) != 0L) {
                val countdown = viewModel?.powerOffCountdown
                updateLiveDataRegistration(0, countdown)
                // With no view model or no value yet, seconds is null and is still passed to the
                // format string.
                val seconds = countdown?.value
                warning = powerOffText.resources.getString(R.string.powerOffWarning, seconds)
            }
            if ((dirtyFlags and 0x6002L) != 0L) {
                val pageStateData = viewModel?.pageState
                updateLiveDataRegistration(1, pageStateData)
                val pageState = pageStateData?.value
                // A null pageState, for example when there is no view model, makes both flags
                // true, so errorLayout and pageLoading are both gone.
                notError = pageState != LoadState.ERROR
                notLoading = pageState != LoadState.LOADING
            }
            if ((dirtyFlags and 0x6504L) != 0L) {
                categoryItems = viewModel?.categoryItems
                updateRegistration(2, categoryItems)
                // Emptiness is recomputed only for item or channelsState changes (0x6104); a
                // epgItemBinding change (0x400) refetches the list only for the recyclerEpg
                // adapter.
                if ((dirtyFlags and 0x6104L) != 0L) {
                    categoryItemsNotEmpty = (categoryItems?.size ?: 0) > 0
                    // 0x40000 or 0x20000 records the emptiness result on the local copy only.
                    // 0x20000 selects the extra channelsState read further down.
                    dirtyFlags = dirtyFlags or if (categoryItemsNotEmpty) 0x40000L else 0x20000L
                }
            }
            if ((dirtyFlags and 0x6000L) != 0L) {
                // settings is not observed, so the logo and provider name refresh only on a new
                // view model or on the first bind.
                settings = viewModel?.settings
                settingsLogo = settings?.logo
                hasSettings = settings != null
                // 0x100000 makes the name come from settings.name; 0x80000 lets the app_name
                // fallback apply.
                dirtyFlags = dirtyFlags or if (hasSettings) 0x100000L else 0x80000L
            }
            if ((dirtyFlags and 0x6008L) != 0L) {
                val clicks = viewModel?.errorEvent
                updateLiveDataRegistration(3, clicks)
                // A null coded value, from no view model or no event yet, ends in the
                // network-problem text below.
                coded = clicks?.value
            }
            if ((dirtyFlags and 0x6010L) != 0L) {
                val hidden = viewModel?.detailsHidden
                updateRegistration(4, hidden)
                // A null detailsHidden counts as not hidden, so details is gone.
                detailsGone = !(hidden?.get() ?: false)
            }
            // groupItems is refetched when groupItemBinding changes (0x1000), so recyclerGroups's
            // adapter always gets the item binding and the list together.
            if ((dirtyFlags and 0x7020L) != 0L) {
                groupItems = viewModel?.groupItems
                updateRegistration(5, groupItems)
            }
            // channelItems is refetched on an itemBinding change (0x800) for the same reason,
            // feeding recyclerChannels.
            if ((dirtyFlags and 0x6840L) != 0L) {
                channelItems = viewModel?.channelItems
                updateRegistration(6, channelItems)
            }
            if ((dirtyFlags and 0x6080L) != 0L) {
                val epg = viewModel?.pageState
                updateLiveDataRegistration(7, epg)
                // A null epg value counts as missing: guideOverlay shows while epg data is absent
                // and is gone once a value arrives.
                val epgMissing = epg?.value == null
                // 0x10000 or 0x8000 records whether the value was missing, again only on the local
                // copy.
                dirtyFlags = dirtyFlags or if (epgMissing) 0x10000L else 0x8000L
                epgVisibility = if (!epgMissing) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x6100L) != 0L) {
                channelsStateData = viewModel?.state
                updateLiveDataRegistration(8, channelsStateData)
                // When the data is null, channelsState stays null, so recyclerEpg stays visible
                // and epgLoading is told null.
                channelsState = channelsStateData?.value
            }
            if ((dirtyFlags and 0x6200L) != 0L) {
                val busy = viewModel?.isBusy
                updateLiveDataRegistration(9, busy)
                // safeUnbox turns a null Boolean into false, so powerOffText is gone unless
                // isBusy holds true.
                notBusy = !safeUnbox(busy?.value)
            }
        }
        var settingsName: String? = null
        // The name is read only when settings were found in this pass.
        if ((dirtyFlags and 0x100000L) != 0L && settings != null) {
            settingsName = settings.name
        }
        // The status text is gone while the categories are empty and the channels are loading
        var statusGone = false
        // This runs only when the categories are empty. It fetches state afresh and re-registers
        // slot 8 even if the 0x6100 block was skipped. Example: categoryItems drops from 3 items
        // to 0 with only 0x4 set. Here the current state is read, and if it is LOADING, statusGone
        // becomes true.
        if ((dirtyFlags and 0x20000L) != 0L) {
            if (viewModel != null) {
                channelsStateData = viewModel.state
            }
            updateLiveDataRegistration(8, channelsStateData)
            // If no LiveData is found, the value from the 0x6100 block, if any, is kept.
            channelsState = if (channelsStateData != null) channelsStateData.value else channelsState
            statusGone = channelsState == LoadState.LOADING
        }
        // When categoryFlags is set, a non-empty category list always makes statusText gone,
        // and an empty one hides it only while channelsState is LOADING. When categoryFlags is
        // clear, statusText is left untouched below.
        val categoryFlags = dirtyFlags and 0x6104L
        if (categoryFlags != 0L) {
            if (categoryItemsNotEmpty) {
                statusGone = true
            }
        } else {
            statusGone = false
        }
        val settingsFlags = dirtyFlags and 0x6000L
        if (settingsFlags != 0L) {
            if (!hasSettings) {
                // Without settings, providerName falls back to the app name. When settingsFlags is
                // clear, the null set below is never written, because setText is guarded by the
                // same mask.
                settingsName = providerName.resources.getString(R.string.app_name)
            }
        } else {
            settingsName = null
        }
        if ((dirtyFlags and 0x6010L) != 0L) {
            BindingAdapters.setGone(details, detailsGone)
        }
        if ((dirtyFlags and 0x6100L) != 0L) {
            // epgLoading gets the load state with a null third argument.
            BindingAdapters.showWhileLoading(epgLoading, channelsState, null)
            val view: View = recyclerEpg
            // INVISIBLE rather than GONE keeps recyclerEpg's space in the layout while channels
            // load.
            view.visibility = if (channelsState != LoadState.LOADING) View.VISIBLE else View.INVISIBLE
        }
        if ((dirtyFlags and 0x6080L) != 0L) {
            guideOverlay.visibility = epgVisibility
        }
        if (settingsFlags != 0L) {
            BindingAdapters.loadLogo(logo, settingsLogo)
            TextViewBindingAdapter.setText(providerName, settingsName)
        }
        if ((dirtyFlags and 0x6002L) != 0L) {
            // errorLayout shows only while the page is in ERROR, and pageLoading only while it is
            // LOADING.
            BindingAdapters.setGone(errorLayout, notError)
            BindingAdapters.setGone(pageLoading, notLoading)
        }
        if (categoryFlags != 0L) {
            BindingAdapters.setGone(statusText, statusGone)
        }
        if ((dirtyFlags and 0x6200L) != 0L) {
            // A true isBusy keeps powerOffText visible, and the warning text is refreshed only on
            // 0x6001.
            BindingAdapters.setGone(powerOffText, notBusy)
        }
        if ((dirtyFlags and 0x6001L) != 0L) {
            TextViewBindingAdapter.setText(powerOffText, warning)
        }
        // Only the first bind sets 0x4000, so fixed size and the removal of item animators are
        // applied once per binding, not per view model.
        if ((dirtyFlags and 0x4000L) != 0L) {
            recyclerChannels.setHasFixedSize(true)
            recyclerChannels.itemAnimator = null
            recyclerEpg.setHasFixedSize(true)
            recyclerEpg.itemAnimator = null
            recyclerGroups.setHasFixedSize(true)
            recyclerGroups.itemAnimator = null
        }
        if ((dirtyFlags and 0x6840L) != 0L) {
            // The adapter is rebuilt when the list, the item binding or the model changes, and on
            // the first bind.
            setAdapter(recyclerChannels, itemBinding, channelItems)
        }
        if ((dirtyFlags and 0x6404L) != 0L) {
            // 0x6404 leaves out 0x100. A channelsState change refetches categoryItems for the
            // emptiness check but does not rebuild the recyclerEpg adapter.
            setAdapter(recyclerEpg, epgItemBinding, categoryItems)
        }
        if ((dirtyFlags and 0x7020L) != 0L) {
            setAdapter(recyclerGroups, groupItemBinding, groupItems)
        }
        if ((dirtyFlags and 0x6008L) != 0L) {
            val view: TextView = errorText
            // Anything other than a known error type shows its own message; no error means a network problem
            if (coded != null && coded.type != ErrorType.NETWORK_ERROR) {
                // NO_MONEY fills the subscription message from the global api login and provider
                // name rather than from the event's own message.
                if (coded.type == ErrorType.NO_MONEY) {
                    view.text = view.context.getString(
                        R.string.subscriptionError,
                        api.login,
                        api.settings.provider.name
                    )
                    // These returns end executeBindings. This block is the last, so no later view
                    // update is skipped.
                    return
                }
                view.text = coded.message
                return
            }
            view.setText(R.string.networkProblem)
        }
    }

    companion object {
        /**
         * The layout view ids are keyed to their slots in the bindings array. These numbers must
         * match the indices cast in the primary constructor.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.playerView, 14)
            sViewsWithIds.put(R.id.ads, 15)
            sViewsWithIds.put(R.id.youtubePlayerView, 16)
            sViewsWithIds.put(R.id.fragmentContainer, 17)
            sViewsWithIds.put(R.id.audioText, 18)
            sViewsWithIds.put(R.id.epgPanel, 19)
            sViewsWithIds.put(R.id.epgDate, 20)
            sViewsWithIds.put(R.id.icLeft, 21)
            sViewsWithIds.put(R.id.icRight, 22)
            sViewsWithIds.put(R.id.guideline2, 23)
            sViewsWithIds.put(R.id.bottomPanel, 24)
            sViewsWithIds.put(R.id.movieName, 25)
            sViewsWithIds.put(R.id.channelNum, 26)
            sViewsWithIds.put(R.id.channelIcon, 27)
            sViewsWithIds.put(R.id.channelName, 28)
            sViewsWithIds.put(R.id.epgTime, 29)
            sViewsWithIds.put(R.id.currentTime, 30)
            sViewsWithIds.put(R.id.epgPercent, 31)
            sViewsWithIds.put(R.id.epgName, 32)
            sViewsWithIds.put(R.id.epgDescription, 33)
            sViewsWithIds.put(R.id.epgProgress, 34)
            sViewsWithIds.put(R.id.fullInfo, 35)
            sViewsWithIds.put(R.id.movieNameF, 36)
            sViewsWithIds.put(R.id.channelNumF, 37)
            sViewsWithIds.put(R.id.channelIconF, 38)
            sViewsWithIds.put(R.id.channelNameF, 39)
            sViewsWithIds.put(R.id.epgTimeF, 40)
            sViewsWithIds.put(R.id.currentTimeF, 41)
            sViewsWithIds.put(R.id.epgPercentF, 42)
            sViewsWithIds.put(R.id.epgNameF, 43)
            sViewsWithIds.put(R.id.epgDescriptionF, 44)
            sViewsWithIds.put(R.id.epgProgressF, 45)
            sViewsWithIds.put(R.id.numberPanel, 46)
            sViewsWithIds.put(R.id.textView, 47)
            sViewsWithIds.put(R.id.channelNumber, 48)
            sViewsWithIds.put(R.id.pause, 49)
            sViewsWithIds.put(R.id.seekText, 50)
            sViewsWithIds.put(R.id.info, 51)
            sViewsWithIds.put(R.id.mute, 52)
            sViewsWithIds.put(R.id.volumePanel, 53)
            sViewsWithIds.put(R.id.volumeBar, 54)
            sViewsWithIds.put(R.id.volume, 55)
            sViewsWithIds.put(R.id.foregroundContainer, 56)
            sViewsWithIds.put(R.id.logs, 57)
        }
    }
}
