package app.ui3

import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView

import java.text.SimpleDateFormat
import java.util.Locale

import app.AdsHolder
import app.vod2.CategoryItem
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindings
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding

/**
 * Binds one programme row: title, divider and a checkable time label, all taken from item's epg. Work
 * is driven by dirtyFlags bits and done in executeBindings.
 */
class TimeItemBinding(view: View) : ViewDataBinding(null, view, 3) {
    @JvmField
    var item: CategoryItem? = null
    @JvmField
    var active: ObservableBoolean? = null
    @JvmField
    var weekday: ObservableBoolean? = null
    @JvmField
    val titleView: TextView
    @JvmField
    val dividerView: TextView
    @JvmField
    val checkView: CheckedTextView

    // Dirty bits: 0x1 item selection, 0x2 active flag, 0x4 weekday flag, 0x8 item, 0x10 initial bind.
    @JvmField
    var dirtyFlags = -1L

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Local field 0 is the item's selection, 1 the active flag and 2 the weekday flag, matching the
     * updateRegistration slots. Only fieldId 0 marks anything dirty.
     */
    public override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as ObservableBoolean?
                return onChangeItemSelected(fieldId)
            }

            1 -> {
                `object` as ObservableBoolean?
                return onChangeActive(fieldId)
            }

            2 -> {
                `object` as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4
                    }
                    return true
                }
            }
        }
        return false
    }

    fun onChangeActive(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    fun onChangeItemSelected(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (9 == variableId) {
            item = variable as CategoryItem?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8
            }
            notifyPropertyChanged(9)
            super.requestRebind()
        } else if (3 == variableId) {
            setActive(variable as ObservableBoolean?)
        } else if (14 == variableId) {
            setWeekday(variable as ObservableBoolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun setActive(active: ObservableBoolean?) {
        // Moves observation to the new object in slot 1, so its changes arrive through
        // onFieldChange as local field 1.
        updateRegistration(1, active)
        this.active = active
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    fun setWeekday(weekday: ObservableBoolean?) {
        updateRegistration(2, weekday)
        this.weekday = weekday
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dataDirtyFlags: Long
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
        // schedules another pass.
        synchronized(this) {
            dataDirtyFlags = this.dirtyFlags
            dirtyFlags = 0L
        }
        val localItem = this.item
        val localActive = this.active
        val weekday = this.weekday
        var title: String? = null
        var epgStart = 0L
        var startVisible = false
        var selectedSource: ObservableBoolean? = null
        var selected = false
        // Masks: 0x1C is date|item|initial (time text), 0x18 is item|initial (title, divider),
        // 0x19 is selection|item|initial (selected), 0x1B is selection|active flag|item|initial
        // (checked).
        if ((dataDirtyFlags and 0x1DL) != 0L) {
            if ((dataDirtyFlags and 0x1CL) != 0L) {
                val epg = localItem?.epg
                if ((dataDirtyFlags and 0x18L) != 0L) {
                    var epgFlagged = false
                    if (epg != null) {
                        epgFlagged = epg.flagged
                        title = epg.title
                    }
                    startVisible = !epgFlagged
                }
                // A missing item or epg gives 0, which is formatted as the epoch instant.
                epgStart = epg?.start ?: 0L
            }
            if ((dataDirtyFlags and 0x19L) != 0L) {
                selectedSource = localItem?.selected
                updateRegistration(0, selectedSource)
                selected = selectedSource?.get() ?: false
            }
        }
        var isActive = false
        if ((dataDirtyFlags and 0x1BL) != 0L) {
            isActive = localActive?.get() ?: false
            // 0x40: the checked state depends on the item's selection
            dataDirtyFlags = if (isActive) dataDirtyFlags or 0x40L else dataDirtyFlags or 0x20L
        }
        val showWeekday = (dataDirtyFlags and 0x1CL) != 0L && weekday != null && weekday.get()
        // Re-reads the selection and keeps it registered in slot 0 while the active flag is
        // active, so later selection changes still rebind.
        if ((dataDirtyFlags and 0x40L) != 0L) {
            if (localItem != null) {
                selectedSource = localItem.selected
            }
            updateRegistration(0, selectedSource)
            if (selectedSource != null) {
                selected = selectedSource.get()
            }
        }
        // Checked only while the active flag is true, and then it mirrors the selection. An
        // inactive source gives unchecked even for a selected item.
        val chkChecked = if ((dataDirtyFlags and 0x1BL) != 0L && isActive) selected else false

        if ((dataDirtyFlags and 0x18L) != 0L) {
            TextBindings.setText(this.titleView, title)
            // 4 is INVISIBLE and 0 is VISIBLE. The divider shows only for flagged epg entries and
            // otherwise still takes up its space.
            this.dividerView.setVisibility(if (startVisible) 4 else 0)
        }
        if ((dataDirtyFlags and 0x1BL) != 0L) {
            this.checkView.setChecked(chkChecked)
        }
        if ((dataDirtyFlags and 0x19L) != 0L) {
            this.checkView.setSelected(selected)
        }
        if ((dataDirtyFlags and 0x1CL) != 0L) {
            // E appends the locale's abbreviated weekday, e.g. "14.30" becomes "14.30 Tue" in an
            // English locale.
            val pattern = if (showWeekday) "HH.mm E" else "HH.mm"
            val locale: Locale = AdsHolder.api.settings.locale
            this.checkView.setText(SimpleDateFormat(pattern, locale).format(epgStart))
        }
    }

    init {
        // Four views are mapped. Index 0 is the root layout, then 1 divider, 2 check and 3 title.
        val bindings = mapBindings(view, 4, null)
        (bindings[0] as LinearLayout).setTag(null)
        titleView = bindings[3] as TextView
        titleView.setTag(null)
        dividerView = bindings[1] as TextView
        dividerView.setTag(null)
        checkView = bindings[2] as CheckedTextView
        checkView.setTag(null)
        setRootTag(view)
        // 0x10 is in every mask, so the first pass binds all views.
        synchronized(this) {
            dirtyFlags = 0x10
        }
        requestRebind()
    }
}
