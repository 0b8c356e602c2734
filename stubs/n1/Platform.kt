// Stands in for compose-ui's android platform internals (compose, not served) under the R8 names the
// merged app.ui.DispatchLambda reaches: the view tree owners (n_2, lifecycle owner a); the component
// callbacks of the image vector and resource id caches (p0_2, q0_2: they empty their cache when the
// configuration or memory changes) and the disposable result that unregisters them (o0_2); the UI
// dispatcher's lock (w) and frame callbacks (y) (v0_2), a frame callback (w0_2) and the frame clock's
// choreographer (x0_2.c); a view-id predicate (v_2) and a search of a view's subtree (w1_2.d); and
// WrappedComposition (m3_2: disposed v, lifecycle w, last content x, composition i) with its content
// lambda (l3_2) and composition (state P, lock w, composer O, content set by m). A composition here
// runs its content once when it is set; there is no recomposer.
package n1

import android.content.ComponentCallbacks
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.compose.LambdaHolder
import compose.state.Composer

class n_2(@JvmField val a: LifecycleOwner)

open class p0_2 : ComponentCallbacks2 {
    val cache = HashMap<Any?, Any?>()

    override fun onConfigurationChanged(newConfig: Configuration) = cache.clear()

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() = cache.clear()

    override fun onTrimMemory(level: Int) = cache.clear()
}

class q0_2 : p0_2()

class o0_2(private val context: Context, private val callbacks: ComponentCallbacks, val kind: Int) {
    fun dispose() = context.applicationContext.unregisterComponentCallbacks(callbacks)
}

class v0_2 {
    @JvmField
    val w = Any()

    @JvmField
    val y = ArrayList<Choreographer.FrameCallback>()
}

class w0_2(private val onFrame: (Long) -> Unit) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) = onFrame(frameTimeNanos)
}

class x0_2(@JvmField val c: Choreographer)

/** Matches a view by its id (kind 1). */
class v_2(val id: Int, val kind: Int) : (View) -> Boolean {
    override fun invoke(view: View) = view.id == id
}

object w1_2 {
    /** The first view of [root]'s subtree, [root] first, that [predicate] matches, leaving out [skip]'s subtree. */
    @JvmStatic
    fun d(root: View, predicate: (View) -> Boolean, skip: View?): View? {
        if (predicate(root)) return root
        if (root is ViewGroup) {
            for (index in 0 until root.childCount) {
                val child = root.getChildAt(index)
                if (child !== skip) d(child, predicate, null)?.let { return it }
            }
        }
        return null
    }
}

class RootComposer : Composer() {
    @JvmField
    var y = -1

    @JvmField
    var x = false

    @JvmField
    var E = false
}

/** A composition: P is 0 when active, 1 before activation, 2 when cancelled, 3 when disposed. */
class Composition {
    @JvmField
    val w = Any()

    @JvmField
    var P = 0

    @JvmField
    val O = RootComposer()

    var content: LambdaHolder? = null
        private set

    fun m(content: LambdaHolder) {
        this.content = content
        O.restart()
        content.call(O, 0)
    }
}

class m3_2(@JvmField val i: Composition = Composition()) : LifecycleEventObserver {
    @JvmField
    var v = false

    @JvmField
    var w: Lifecycle? = null

    @JvmField
    var x: Function2<Any?, Any?, Unit>? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            v = true
            i.P = 3
        }
    }
}

class l3_2(val owner: m3_2, private val content: Function2<Any?, Any?, Unit>, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = content(composer, changed)
}
