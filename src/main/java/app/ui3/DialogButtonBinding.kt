/*
 * Binds one button layout to four variables: the text and the selected flag drive the button's
 * label and activated state, while the dialog and title are only read when the click callback
 * fires. Each setter sets a bit in dirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the view properties they
 * cover. A click dismisses the bound dialog and then sends a ServerEvent carrying the title on
 * Bus.
 */
package app.ui3

import android.view.View
import android.widget.Button

import app.bus.Bus
import app.bus.ServerEvent
import app.callback.ClickCallback as ChannelClickListener
import app.callback.OnCallbackListener as ClickListener
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindings
import androidx.databinding.ViewDataBinding
import servers.ServerDialog

/**
 * Binding for a dialog button; a click dismisses the bound dialog and publishes the bound title.
 */
class DialogButtonBinding(view: View) : ViewDataBinding(null, view, 0), ClickListener {
    @JvmField
    var text: String? = null
    @JvmField
    var dialog: ServerDialog? = null
    @JvmField
    var title: String? = null
    @JvmField
    var selected: Boolean? = null
    @JvmField
    val button: Button
    @JvmField
    val clickListener: ChannelClickListener
    /**
     * Starts at -1 (all bits set) and is replaced by 0x10 in init. The bits are 0x1 title, 0x2
     * text, 0x4 dialog, 0x8 selected and 0x10 initial bind, and every read or write happens inside
     * synchronized(this).
     */
    @JvmField
    var dirtyFlags: Long = -1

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
     * Always false, because the super constructor is given 0 local fields, so no observable is
     * ever registered here.
     */
    public override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        return false
    }

    /**
     * Ids are 9 for title, 22 for text, 1 for dialog and 15 for selected. Unknown ids return
     * false.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (9 == variableId) {
            title = variable as String?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            notifyPropertyChanged(9)
            super.requestRebind()
        } else if (22 == variableId) {
            setText(variable as String?)
        } else if (1 == variableId) {
            setDialog(variable as ServerDialog?)
        } else if (15 == variableId) {
            setSelected(variable as Boolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun setDialog(dialog: ServerDialog?) {
        this.dialog = dialog
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    fun setSelected(selected: Boolean?) {
        this.selected = selected
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    fun setText(text: String?) {
        this.text = text
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        notifyPropertyChanged(22)
        super.requestRebind()
    }

    public override fun executeBindings() {
        val dataDirtyFlags: Long
        synchronized(this) {
            // The copy and the reset happen in one locked block, so a setter that runs during the
            // view updates sets a fresh bit for the next pass instead of having it wiped.
            dataDirtyFlags = this.dirtyFlags
            dirtyFlags = 0L
        }
        // Only text (0x2), selected (0x8) and the initial bind (0x10) touch the view. Title and
        // dialog are only read at click time.
        val localText = text
        val localSelected = selected
        // A null selected value unboxes to false.
        val isActivated = if ((dataDirtyFlags and 0x18L) != 0L) {
            ViewDataBinding.safeUnbox(localSelected)
        } else {
            false
        }
        if ((dataDirtyFlags and 0x10L) != 0L) {
            button.setOnClickListener(clickListener)
        }
        // For example, after only setText the flags are 0x2, so the label updates while the click
        // listener and the activated state stay as they were.
        if ((dataDirtyFlags and 0x12L) != 0L) {
            TextBindings.setText(button, localText)
        }
        if ((dataDirtyFlags and 0x18L) != 0L && ViewDataBinding.SDK_INT >= 11) {
            button.setActivated(isActivated)
        }
    }

    override fun onCallback(sourceId: Int) {
        val localTitle = title
        val localDialog = dialog
        localDialog?.let { safeDialog ->
            val safeTitle = localTitle!!
            safeDialog.dialog.dismiss()
            Bus.send(ServerEvent(safeTitle))
        }
    }

    init {
        val bindings = mapBindings(view, 1, null)
        button = bindings[0] as Button
        button.setTag(null)
        setRootTag(view)
        clickListener = ChannelClickListener(this, 1)
        synchronized(this) {
            dirtyFlags = 0x10
        }
        requestRebind()
    }
}
