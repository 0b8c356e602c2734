/*
 * Builds handlers whose messages are asynchronous, reaching platform APIs by reflection and
 * falling back to an ordinary handler.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor

@JvmField
val ZERO = 0

@Volatile
private var choreographer: Choreographer? = null

/**
 * Any exception thrown by the reflection becomes a null wrapper here rather than failing
 * initialization.
 */
private val handlerWrapper: HandlerWrapper? = runCatching {
    HandlerWrapper(createAsyncHandler(Looper.getMainLooper()))
}.getOrNull()

/** Creates an asynchronous handler for the looper, falling back to a plain handler when none is available. */
fun createAsyncHandler(looper: Looper): Handler {
    // From API 28 the static createAsync method is invoked reflectively.
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    }
    // Before API 28, the boolean true passed to this constructor marks messages asynchronous; if
    // the constructor is missing, a plain synchronous handler is returned.
    val declaredConstructor: Constructor<Handler> = try {
        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
    } catch (ex: NoSuchMethodException) {
        return Handler(looper)
    }
    return declaredConstructor.newInstance(looper, null, true)
}
