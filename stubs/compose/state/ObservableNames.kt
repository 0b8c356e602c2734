// databinding's ObservableField (stand-in, not served) with get and set written value and setValue, and
// fragment's getContext (served) written currentContext, as the
// merged lambdas of this package call them.
package compose.state

import android.content.Context
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment

val ObservableField<*>.value: Any? get() = get()

fun <T> ObservableField<T>.setValue(value: T) = set(value)

fun Fragment.currentContext(): Context? = context
