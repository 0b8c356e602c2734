/*
 * Bundles several unrelated callbacks into one Function1 type. The kind fixed at construction
 * picks the branch that invoke runs. Each branch casts receiver, extra and the argument o to the
 * types it needs, so a kind paired with values of other types throws ClassCastException on its
 * first call. Most branches return Unit, but there are exceptions: kind 5 returns a Boolean, kinds
 * 1 and 2 return a new n1.o0_2, and kind 10 returns whatever k0_2.a returns. Any kind above 12 or
 * below zero falls to the last branch, as if it were a y0.g0_2 case.
 */
package app.ui

import af.a1_2
import af.o1_2

import android.content.Context
import android.graphics.Rect
import android.view.View


import compose.state.b1_2
import compose.state.q1

import java.util.concurrent.CancellationException

import app.ui.c0_2
import app.ui.d0_2
import app.ui.i
import app.ui.j_2
import app.ui.r_2
import app.ui.s_2
import app.ui.y_2

import kotlin.jvm.functions.Function1

import m1.l0_2
import m1.n0_2

import n1.l3_2
import n1.m3_2
import n1.p0_2
import n1.v0_2
import n1.w0_2
import n1.w1_2
import n1.x0_2

import u6.g0_2
import u6.h0_2
import u6.k0_2

@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            val scope = o as n0_2
            val owner = receiver as y_2
            // Everything below, including all ruler and rectangle writes, is skipped when
            // owner.J.z.g() is zero or negative, and the branch still returns Unit.
            if (owner.J.z.g() > 0) {
                scope.c = true
                val coordinates = scope.w
                val layout = coordinates.Q()
                // scope.i and scope.v are refreshed from the layout only while i equals this fixed
                // constant; once i holds another value, later calls leave both as they are.
                if (h2.h_2.a(scope.i, 9223372034707292159L)) {
                    scope.i = h2.h_2.o(layout.m(0L))
                    scope.v = layout.h()
                }
                coordinates.S().Y.b()
                // For example, a packed size of 0x00000064000000C8 gives width 100 (0x64) and
                // height 200 (0xC8).
                val size = layout.h()
                val values = (extra as j_2).y
                // Width and height are packed into the high and low 32 bits
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                for (ruler in androidx.compose.ui.layout.a_2.b) {
                    // The !! means every ruler in a_2.b must have an entry in values; a missing
                    // one throws NullPointerException here.
                    val state = values.d(ruler)!! as d0_2
                    val pair = ruler as c0_2
                    androidx.compose.ui.layout.a_2.a(scope, pair.c, state.h, width, height)
                    // Per ruler the writes go in this order: pair.c, then f and g only while the b
                    // state holds true, then pair.d.
                    if (state.b.value as Boolean) {
                        androidx.compose.ui.layout.a_2.a(scope, state.f, state.j, width, height)
                        androidx.compose.ui.layout.a_2.a(scope, state.g, state.k, width, height)
                    }
                    androidx.compose.ui.layout.a_2.a(scope, pair.d, state.i, width, height)
                }
                // Rectangles in C are matched to D by index, so D must hold at least C's count b
                // of entries; each Rect's left, top, right and bottom go to the b(), d(), c() and
                // a() of that entry.
                if (owner.J.C.e()) {
                    val list = owner.J.C
                    val content = list.a
                    val count = list.b
                    for (index in 0 until count) {
                        val rectState = content[index] as b1_2
                        val rulers = owner.J.D.get(index) as i
                        val value = rectState.value as Rect
                        scope.c(rulers.b(), value.left)
                        scope.c(rulers.d(), value.top)
                        scope.c(rulers.c(), value.right)
                        scope.c(rulers.a(), value.bottom)
                    }
                }
            }
            Unit
        }
        1 -> {
            val context = receiver as Context
            val callbacks = extra as p0_2
            // Callbacks are registered on the application context, not the passed context, so
            // removing them must go through the application context too; the returned n1.o0_2 gets
            // the original context, the callbacks and flag 0.
            context.applicationContext.registerComponentCallbacks(callbacks)
            n1.o0_2(context, callbacks, 0)
        }
        2 -> {
            val context = receiver as Context
            val callbacks = extra as n1.q0_2
            context.applicationContext.registerComponentCallbacks(callbacks)
            // Same steps as kind 1, but with a q0_2 and flag 1.
            n1.o0_2(context, callbacks, 1)
        }
        3 -> {
            val owner = receiver as v0_2
            // Removal from owner.y holds owner.w's monitor, so it is serialized with any other
            // code that locks the same object.
            synchronized(owner.w) {
                owner.y.remove(extra as w0_2)
            }
            Unit
        }
        4 -> {
            (receiver as x0_2).c.removeFrameCallback(extra as w0_2)
            Unit
        }
        5 -> {
            var view = o as View
            val root = receiver as View
            // The search target comes from the starting view's nextFocusForwardId; the receiver
            // root bounds how far up the walk goes.
            val search = n1.v_2(view.nextFocusForwardId, 1)
            var found: View? = null
            var child: View? = null
            // Walk up the hierarchy until the forward focus target is found or the root is reached
            while (true) {
                // child is the view the walk just came up from (null on the first pass), handed to
                // w1_2.d with the current view.
                val candidate = w1_2.d(view, search, child)
                // The walk stops when a candidate is found, when the current view is the root, or
                // when the parent is not a View, as at the top of a window; found stays null in
                // the last two cases.
                if (candidate == null && view !== root) {
                    val parent = view.parent
                    if (parent != null && parent is View) {
                        child = view
                        view = parent
                        continue
                    }
                } else {
                    found = candidate
                }
                break
            }
            // Reference equality: a null found with a non-null extra gives false, while both null
            // gives true.
            found === extra
        }
        6 -> {
            val owner = o as n1.n_2
            val content = extra as Function2<Any?, Any?, Unit>
            val wrapper = receiver as m3_2
            // Nothing happens once wrapper.v is true; otherwise the new content is stored in x
            // before any composing.
            if (!wrapper.v) {
                val lifecycle = owner.a.g()
                wrapper.x = content
                // On the first call the wrapper keeps the lifecycle in w, passes itself to
                // lifecycle.a, and composes nothing yet; later calls compose at once only if
                // lifecycle.d passes the CREATED check.
                if (wrapper.w == null) {
                    wrapper.w = lifecycle
                    lifecycle.a(wrapper)
                } else if (lifecycle.d.a(androidx.lifecycle.o_2.CREATED)) {
                    val composition = wrapper.i
                    val lambda = n0.t_2(1330788943, l3_2(wrapper, content, 1), true)
                    // P is read and, when 1, cleared to 0 under composition.w's lock, so only one
                    // caller sees pending true; because of that reset, a P of 1 leads to state 0
                    // below and no report.
                    val pending = synchronized(composition.w) {
                        val ready = composition.P == 1
                        if (ready) {
                            composition.P = 0
                        }
                        ready
                    }
                    val state = composition.P
                    // A non-zero P left after the lock is reported through q1.b with its matching
                    // message.
                    if (state != 0) {
                        q1.b(
                            when (state) {
                                1 -> "The composition should be activated before setting content."
                                2 -> "A previous pausable composition for this composition was cancelled. This composition must be disposed."
                                3 -> "The composition is disposed"
                                else -> ""
                            }
                        )
                    }
                    if (pending) {
                        // composer.y and x are set to 100 and true only around composition.m.
                        // Afterwards, q1.a is called if m left E set or changed y, and both fields
                        // are then reset to -1 and false.
                        val composer = composition.O
                        composer.y = 100
                        composer.x = true
                        composition.m(lambda)
                        if (composer.E || composer.y != 100) {
                            q1.a("Cannot disable reuse from root if it was caused by other groups")
                        }
                        composer.y = -1
                        composer.x = false
                    } else {
                        composition.m(lambda)
                    }
                }
            }
            Unit
        }
        7 -> {
            val scope = o as l0_2
            // scope.c() runs before w6.a_2.o in kinds 7 and 8, which differ only in passing the
            // receiver's e field or the receiver itself.
            scope.c()
            w6.a_2.o(scope, (receiver as y0.w_2).e, extra as y0.c0_2, null, 60)
            Unit
        }
        8 -> {
            val scope = o as l0_2
            scope.c()
            w6.a_2.o(scope, receiver as y0.g_2, extra as y0.c0_2, null, 60)
            Unit
        }
        9 -> {
            (receiver as v.f_2).b(extra as v.e_2)
            Unit
        }
        10 -> {
            val states = o as u6.n_2?
            val loadType = receiver as h0_2
            // With no states, source falls back to g0_2.f and mediator to null, and the null
            // states is still passed on to k0_2.a.
            val source = states?.d ?: g0_2.f
            val mediator = states?.e
            // Only ordinals 0, 1 and 2 are handled, each giving g0_2.a a different fixed argument;
            // any further ordinal throws NoWhenBranchMatchedException.
            val updated = when (loadType.ordinal) {
                0 -> g0_2.a(source, 6)
                1 -> g0_2.a(source, 5)
                2 -> g0_2.a(source, 3)
                else -> throw NoWhenBranchMatchedException()
            }
            k0_2.a(extra as k0_2, states, updated, mediator)
        }
        11 -> {
            val throwable = o as Throwable?
            val completer = receiver as k2.i
            // A non-null throwable means failure: a cancellation goes to b.i.cancel(true) and
            // anything else to b.i.k(throwable), and d is set to true either way.
            if (throwable != null) {
                if (throwable is CancellationException) {
                    completer.d = true
                    val future = completer.b
                    // a, b and c are cleared only when the call on b.i returns true; a null b
                    // leaves them as they are, here and in the other two paths.
                    if (future != null && future.i.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } else {
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.i.k(throwable)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            } else {
                val deferred = extra as af.g0_2
                // With no throwable, the job state is read through o1_2.c. An a1_2 state raises
                // IllegalStateException and an af.p_2 state rethrows its a field, so only other
                // states reach af.d0_2.l and b.i.j.
                val state = o1_2.c.get(deferred)
                if (state is a1_2) {
                    throw IllegalStateException("This job has not completed yet")
                }
                if (state is af.p_2) {
                    throw state.a
                }
                val result = af.d0_2.l(state)
                completer.d = true
                val future = completer.b
                if (future != null && future.i.j(result)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }
            Unit
        }
        12 -> {
            // Kind 12 and the fallback call the same r_2.m and differ only in taking J from a
            // y0.j_2 or T from a y0.g0_2.
            r_2.m(o as r_2, receiver as s_2, (extra as y0.j_2).J)
            Unit
        }
        else -> {
            r_2.m(o as r_2, receiver as s_2, (extra as y0.g0_2).T)
            Unit
        }
    }
}
