/*
 * Binds a SummaryViewModel's state and data holders to a numbered text summary and a progress bar.
 * dirtyFlags uses 0x1 for a state change, 0x2 for a data change, 0x4 for a new item and 0x8 for
 * the first pass from init. e takes and clears the flags under the lock. It rebuilds the text when
 * 0x2, 0x4 or 0x8 is set and updates the loading views when 0x1, 0x4 or 0x8 is set.
 */
package app.ui.channel

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.state.LoadState
import app.summary.SummaryViewModel
import databinding.BindingAdapters
import com.stick.plugin.R
import n3.y_2

class SummaryBinding private constructor(root: View, view: Array<Any?>) :
    ProgressBinding(root, view[1] as ProgressBar) {
    @JvmField
    var dirtyFlags: Long = -1

    // views
    @JvmField
    val summaryView: TextView

    /**
     * IDS_MAP maps two ids to 3 and 4, the two of the five slots beyond the indices 0 to 2 that
     * the constructor reads.
     */
    constructor(root: View) : this(root, y_2.j(root, 5, IDS_MAP))

    init {
        (view[0] as ConstraintLayout).tag = null
        summaryView = view[2] as TextView
        summaryView.tag = null
        loading.tag = null
        p(root)
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        m()
    }

    override fun e() {
        val mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }

        val viewModel = mItem
        var loadState: LoadState? = null

        if ((mDirtyFlags and 0xdL) != 0L) {
            val stateData = viewModel?.state
            // The ids 0 and 1 given to r match the localFieldId cases in k, so later state and
            // data changes come back as bits 0x1 and 0x2.
            r(0, stateData)
            loadState = stateData?.value
        }
        val data = if ((mDirtyFlags and 0xeL) != 0L) viewModel?.data else null
        if ((mDirtyFlags and 0xeL) != 0L) {
            r(1, data)
            if (data != null) {
                val list = data.value
            }
        }

        if ((mDirtyFlags and 0xeL) != 0L) {
            val view = summaryView
            val list = data?.value
            if (list != null) {
                // Lines are numbered by their position, so ["a","b","a"] gives "1. a", "2. b",
                // "3. a". A null list keeps the old text.
                view.text = list.withIndex().joinToString("\n") { (index, line) -> "${index + 1}. $line" }
            }
        }

        if ((mDirtyFlags and 0xdL) != 0L) {
            // Both views receive the same load state, so the summary and the progress bar follow
            // one value.
            BindingAdapters.hideWhileLoading(summaryView, loadState, null)
            BindingAdapters.showWhileLoading(loading, loadState, null)
        }
    }

    override fun g(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }

        return false
    }

    override fun k(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> return onStateChanged(fieldId)
            1 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                    return true
                }
            }
        }
        return false
    }

    override fun q(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            24 -> {
                setItem(variable as SummaryViewModel?)
                return true
            }

            else -> return false
        }
    }

    /**
     * Bit 0x4 is in both masks, so a new item refreshes the text and the loading views together.
     */
    override fun setItem(item: SummaryViewModel?) {
        mItem = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        d(24)
        m()
    }

    fun onStateChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField
        val IDS_MAP = SparseIntArray().apply {
            put(R.id.imageView2, 3)
            put(R.id.textView7, 4)
        }
    }
}
