// Stands in for compose-ui internals (compose, not served) under the R8 names the merged lambdas of
// app.ui reach: the window-insets rulers (i: the four side rulers of a rectangle; c0_2: an insets
// type's current and maximum rulers; d0_2: the insets state of a type; j_2: those states by type; y_2:
// the root's insets owner with its listener count and display-cutout rectangles), and two unidentified
// pieces: a receiver whose values are set by key (r_2, s_2; semantics, guess) and a call with weighted
// items (w_2, h_2), which does nothing here.
package app.ui

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import compose.state.b1_2

/** A ruler: a key whose value, in pixels, a ruler scope provides. */
class Ruler(val name: String)

/** The rulers of a rectangle's sides: left b(), top d(), right c(), bottom a(). */
open class i(name: String) {
    private val left = Ruler("$name.left")
    private val top = Ruler("$name.top")
    private val right = Ruler("$name.right")
    private val bottom = Ruler("$name.bottom")

    fun b() = left

    fun d() = top

    fun c() = right

    fun a() = bottom
}

/** The rulers of one WindowInsetsCompat type: its current insets (c) and the most it can take (d). */
open class c0_2(val type: Int) {
    @JvmField
    val c = i("insets$type")

    @JvmField
    val d = i("maximum$type")
}

/**
 * The insets of one type: current (h) and maximum (i); while they animate (b), the rulers of where
 * the animation starts (f) and ends (g) with their insets (j, k).
 */
class d0_2 {
    @JvmField
    val b = b1_2(false)

    @JvmField
    var h: Insets = Insets.NONE

    @JvmField
    var i: Insets = Insets.NONE

    @JvmField
    var j: Insets = Insets.NONE

    @JvmField
    var k: Insets = Insets.NONE

    @JvmField
    val f = i("source")

    @JvmField
    val g = i("target")
}

/** The insets states by their rulers (d: the state of one). */
class InsetsStates(types: List<c0_2>) {
    private val states = types.associateWith { d0_2() }

    fun d(rulers: Any?): d0_2? = states[rulers]
}

class j_2 {
    @JvmField
    val y = InsetsStates(androidx.compose.ui.layout.a_2.b)
}

/** How many views listen for window insets (g). */
class ListenerCount {
    var count = 0

    fun g() = count
}

/** A list of states (a its array, b how many are in it, e whether any are). */
class StateList {
    @JvmField
    var a: Array<Any?> = arrayOfNulls(0)

    @JvmField
    var b = 0

    fun e() = b > 0

    fun add(state: b1_2) {
        a = a.copyOf(b + 1).also { it[b] = state }
        b++
    }
}

/** The root's insets: listeners (z), display-cutout rectangles as states (C) and their rulers (D). */
class InsetsOwner {
    @JvmField
    val z = ListenerCount()

    @JvmField
    val C = StateList()

    @JvmField
    val D = ArrayList<i>()
}

class y_2(@JvmField val J: InsetsOwner = InsetsOwner())

/** An unidentified key of values set on an [r_2]. */
open class s_2(val name: String)

/** An unidentified receiver: values set by key through m. */
open class r_2 {
    val values = HashMap<s_2, Any?>()

    companion object {
        @JvmStatic
        fun m(receiver: r_2, key: s_2, value: Any?) {
            receiver.values[key] = value
        }
    }
}

/** An unidentified item of [w_2.a]. */
open class h_2

object w_2 {
    /** An unidentified call with weighted items; nothing is done here. */
    @JvmStatic
    fun a(receiver: r_2, first: Boolean, items: Array<h_2>, weight: Float): Any = Unit
}

/** The insets types whose rulers the root provides. */
internal val insetsTypes = listOf(
    WindowInsetsCompat.Type.statusBars(), WindowInsetsCompat.Type.navigationBars(), WindowInsetsCompat.Type.captionBar(),
    WindowInsetsCompat.Type.ime(), WindowInsetsCompat.Type.systemGestures(), WindowInsetsCompat.Type.mandatorySystemGestures(),
    WindowInsetsCompat.Type.tappableElement(), WindowInsetsCompat.Type.displayCutout(),
)
