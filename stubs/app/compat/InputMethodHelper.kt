// androidx.core's ContextCompat (served) as the runnable calls it for the input method service.
package app.compat

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

object InputMethodHelper {
    @JvmStatic
    fun getInputMethodService(context: Context): InputMethodManager? = ContextCompat.getSystemService(context, InputMethodManager::class.java)

    @JvmStatic
    fun getInputMethodServiceName(context: Context): String? = ContextCompat.getSystemServiceName(context, InputMethodManager::class.java)
}
