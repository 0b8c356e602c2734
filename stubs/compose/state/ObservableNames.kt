// databinding's ObservableField and ObservableInt (stand-ins, not served) with get, set and notifyChange
// written value, setValue and refresh, and fragment's getContext and DialogFragment.getDialog (served)
// written currentContext and shownDialog, as the merged lambdas of this package call them.
package compose.state

import android.app.Dialog
import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

val ObservableField<*>.value: Any? get() = get()

fun <T> ObservableField<T>.setValue(value: T) = set(value)

var ObservableInt.value: Int
    get() = get()
    set(value) {
        i = value
    }

fun ObservableInt.refresh() = notifyChange()

fun Fragment.currentContext(): Context? = context

val DialogFragment.shownDialog: Dialog? get() = dialog
