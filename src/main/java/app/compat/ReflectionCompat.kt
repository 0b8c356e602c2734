/*
 * Collects static helpers: argument checks, a clamp, an HDR display probe, log joining that queues
 * text and throwables on a reporter, Glide module loading by class name, and PopupWindow settings
 * that fall back to reflection below API 23. The reflective popup helpers share companion state:
 * each looks up its private member once, records that the lookup ran, and reuses the cached result
 * on later calls. The background helpers all end in runInBackground, which builds a
 * CallbackResponseHandler and starts it at once. Subclasses supply the abstract members.
 */
package app.compat

import android.content.Context
import android.graphics.Typeface
import android.hardware.display.DisplayManager
import android.os.Build
import android.util.Log
import android.widget.PopupWindow
import app.iptv.api.CallbackResponseHandler
import h5.h0_2
import sc.c_2
import wc.n_2
import androidx.core.widget.PopupWindowCompat
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class ReflectionCompat {

    companion object {

        /**
         * Lookup caches for the pre-API-23 popup paths. Each "Checked" flag is set after the first
         * attempt even when the lookup failed, so a missing member leaves its cache null and is
         * never searched for again; these vars are not synchronized.
         */
        var windowLayoutTypeChecked = false
        var setWindowLayoutTypeMethod: Method? = null
        var mOverlapAnchorField: Field? = null
        var overlapAnchorChecked = false

        fun requireNonNegative(name: String, value: Long) {
            // Zero passes and only strictly negative values throw, for example with the message
            // "timeout (-1) must be >= 0".
            if (value < 0) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        fun clamp(value: Int, min: Int, max: Int): Int {
            // The min test runs first, so clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0.
            // If min exceeds max, any value below min yields min.
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        fun isHdrDisplaySupported(context: Context): Boolean {
            // Display id 0 is the default display. A missing service or display falls through to
            // false, and the display must both report isHdr and list the checked type.
            return context.getSystemService(Context.DISPLAY_SERVICE)
                ?.let { (it as DisplayManager).getDisplay(0) }
                ?.let {
                    // 1 is Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION
                    it.isHdr && it.hdrCapabilities.supportedHdrTypes.any { type -> type == 1 }
                } ?: false
        }

        fun logMessage(vararg messages: Any?) {
            // Always captures the joined text; call logMessages with false to skip capture.
            logMessages(true, *messages)
        }

        @JvmStatic
        fun logMessages(capture: Boolean, vararg messages: Any?) {
            val sb = StringBuilder()
            for (message in messages) {
                // The separator goes before every item except the first, so ("a", null, 3) becomes
                // "a, null, 3".
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                sb.append(message)
                // A throwable is both appended as text and queued on its own, once per throwable
                // argument.
                if (message is Throwable) {
                    // Queue the throwable on the crash reporter's worker
                    val core = c_2.a().a
                    core.o.a.a(h0_2(core, message))
                }
            }
            val result = sb.toString()
            // The joined text is queued only when capture is true, paired with the current time
            // minus core.d.
            if (capture) {
                val core = c_2.a().a
                val timestamp = System.currentTimeMillis() - core.d
                core.o.a.a(n_2(core, timestamp, result, 0))
            }
        }

        fun loadGlideModule(className: String) {
            // A missing class is rethrown as IllegalArgumentException, with the original exception
            // as its cause.
            val clazz = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }

            try {
                val module = clazz.getDeclaredConstructor().newInstance()
                throw RuntimeException("Expected instanceof GlideModule, but found: $module")
            } catch (e: InstantiationException) {
                throwGlideModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwGlideModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwGlideModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwGlideModuleError(clazz, e)
            }
        }

        fun setOverlapAnchor(popupWindow: PopupWindow, overlapAnchor: Boolean) {
            if (Build.VERSION.SDK_INT >= 23) {
                PopupWindowCompat.setOverlapAnchor(popupWindow, overlapAnchor)
                return
            }

            // The private mOverlapAnchor field is fetched once. After a failed fetch is logged,
            // the cache stays null and every later call does nothing.
            if (!overlapAnchorChecked) {
                try {
                    mOverlapAnchorField = PopupWindow::class.java.getDeclaredField("mOverlapAnchor")
                    mOverlapAnchorField!!.isAccessible = true
                } catch (e: NoSuchFieldException) {
                    Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", e)
                }
                overlapAnchorChecked = true
            }

            mOverlapAnchorField?.let { field ->
                try {
                    // A failed write is logged rather than thrown, so the popup keeps its previous
                    // setting.
                    field.set(popupWindow, overlapAnchor)
                } catch (e: IllegalAccessException) {
                    Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", e)
                }
            }
        }

        fun setWindowLayoutType(popupWindow: PopupWindow, layoutType: Int) {
            if (Build.VERSION.SDK_INT >= 23) {
                PopupWindowCompat.setWindowLayoutType(popupWindow, layoutType)
                return
            }

            // This is the same one-time lookup as setOverlapAnchor, for the hidden
            // setWindowLayoutType(int) method, but any exception is swallowed without logging.
            if (!windowLayoutTypeChecked) {
                try {
                    setWindowLayoutTypeMethod = PopupWindow::class.java.getDeclaredMethod(
                        "setWindowLayoutType",
                        Int::class.javaPrimitiveType
                    )
                    setWindowLayoutTypeMethod?.isAccessible = true
                } catch (e: Exception) { }

                windowLayoutTypeChecked = true
            }

            setWindowLayoutTypeMethod?.let { method ->
                try {
                    // Invocation failures are swallowed too, which leaves the layout type
                    // unchanged.
                    method.invoke(popupWindow, layoutType)
                } catch (e: Exception) {
                }
            }
        }
        /**
         * Always throws and never returns normally.
         */
        fun throwGlideModuleError(clazz: Class<*>, e: ReflectiveOperationException) {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
        }

        fun runInBackground(runInBg: () -> Any?, onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit): CallbackResponseHandler {
            // The handler is returned after execute(0L) has been called on it, so callers receive
            // a task that has already started.
            return CallbackResponseHandler(runInBg, onSuccess, onError).apply { execute(0L) }
        }

        @JvmStatic
        fun log(capture: Boolean, vararg messages: Any?) = logMessages(capture, *messages)

        /**
         * runInBackground for callbacks of any argument type; each gets the value or the
         * CodedValue the request ends with.
         */
        @Suppress("UNCHECKED_CAST")
        fun runAsyncTask(work: () -> Any?, onSuccess: (Nothing) -> Any?, onError: (Nothing) -> Any?) =
            runInBackground(work, onSuccess as (Any?) -> Unit, onError as (Any?) -> Unit)

        /**
         * Forwards unchanged to runAsyncTask, whose unchecked cast changes only the static
         * callback types. Each callback still receives whatever value the handler delivers, and
         * its return value is dropped.
         */
        fun runAsync(work: () -> Any?, onSuccess: (Nothing) -> Any?, onError: (Nothing) -> Any?) =
            runAsyncTask(work, onSuccess, onError)

        /**
         * Another alias that forwards unchanged to runAsyncTask.
         */
        fun execute(work: () -> Any?, onSuccess: (Nothing) -> Any?, onError: (Nothing) -> Any?) =
            runAsyncTask(work, onSuccess, onError)

        fun isUtf8LeadByte(byte: Byte): Boolean {
            // Bytes are signed, so 0x80..0xBF, the UTF-8 continuation bytes, map to -128..-65. For
            // example, 0xC3 is -61 and returns true, while 0xA9 is -87 and returns false.
            return byte > -65
        }
    }

    abstract fun getFieldNames(clazz: Class<*>): Array<String?>

    abstract fun getConstructor(clazz: Class<*>): Constructor<*>?

    abstract fun applyTypefaceStyle(typeface: Typeface, forceVariable: Boolean)

    abstract fun isSupportedClass(clazz: Class<*>): Boolean

    abstract fun setVisibleFlag(flag: Int)

    abstract fun findMethod(clazz: Class<*>, field: Field): Method?
}
