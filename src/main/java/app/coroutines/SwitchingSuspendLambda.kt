/*
 * Bundles seven suspend bodies into one two-argument SuspendLambda and picks the body by kind,
 * from 0 to 6. invoke calls create to build a fresh copy with the same kind and target, then runs
 * invokeSuspend on that copy with a Unit result. Kinds 0 to 5 follow the coroutine state-machine
 * pattern: label is set before a suspending call, so a resume continues after that call instead of
 * repeating it. Kind 6 never suspends; it uses label as a page number and returns a paging result
 * built from a repository response.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.coroutines

import android.util.Log
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.iptv.api.IptvClient
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import m1.g1_2
import m1.j1_2
import app.model.MoviePage
import n1.i1_2
import app.vod.MoviePagingSource
import app.repository.VodRepository
import app.search.BackgroundTask
import app.repository.vodRepository
import u6.a2_2
import u6.b2_2
import u6.c2_2
import u6.h2_2

/**
 * Several suspend lambdas sharing one class; [kind] selects the body that runs.
 */
class SwitchingSuspendLambda : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * Fixed at construction: the two-argument constructor sets it to 5, the loader constructor
     * sets it to 6, and the first constructor takes it as given.
     */
    @JvmField
    val kind: Int

    /**
     * Per-kind input, cast back to its type in create and invokeSuspend; kind 5 clears it before
     * its last suspension.
     */
    @JvmField
    var target: Any? = null

    /**
     * State-machine step for kinds 0 to 5, where 0 means not yet started; for kind 6 it holds the
     * page number to load.
     */
    @JvmField
    var label: Int = 0

    constructor(kind: Int, target: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kinds 0 to 4 and 6 copy the current target and ignore value, so the copy keeps this lambda's
     * input. Kind 5 instead stores value, the first argument of invoke, as the new target.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> SwitchingSuspendLambda(0, target as SessionHolder, continuation)
            1 -> SwitchingSuspendLambda(1, target as String, continuation)
            2 -> SwitchingSuspendLambda(2, target as g1.t_2, continuation)
            3 -> SwitchingSuspendLambda(3, target as t.w_2, continuation)
            4 -> SwitchingSuspendLambda(4, target as u.e_2, continuation)
            5 -> {
                // The two-argument constructor sets kind to 5, so the 2 passed here is the arity,
                // not a kind.
                val lambda = SwitchingSuspendLambda(2, continuation)
                lambda.target = value
                lambda
            }
            else -> SwitchingSuspendLambda(target as MoviePagingSource, label, continuation)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The copy from create starts with label 0, except for kind 6, which carries the page
        // over. Starting from the copy keeps this instance reusable for later invokes.
        return (create(p1, p2 as Continuation<*>) as SwitchingSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    // Only 0 and 1 are valid here; any other label means the lambda was resumed
                    // without being started through invoke.
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val holder = target as SessionHolder
                    val events = holder.events
                    val callback = LoadCallback(0, holder)
                    // Set before the call, so if events.m suspends, the resume takes the label-1
                    // branch, which only rethrows a failure and returns Unit.
                    label = 1
                    if (events.m(callback, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val value: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val dependencies = de.c_2.a
                    // If dependencies.b suspends, the resume at label 1 takes the map from result;
                    // either way value then holds the same map.
                    label = 1
                    value = dependencies.b(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val subscribers = (value as Map<*, *>).values as Iterable<wc.i>
                val sessionId = target as String
                // Each value in the map gets the same session id. The debug log and the final log
                // are written for every subscriber, even when that subscriber's logger already
                // held this id.
                for (subscriber in subscribers) {
                    val details = de.e_2(sessionId)
                    val message = "App Quality Sessions session changed: $details"
                    // Level 3 is Log.DEBUG, so the message is built for each subscriber but
                    // written only when debug logging is on for that tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                    val logger = subscriber.b
                    // The comparison and the store happen under one lock, so two calls with the
                    // same new id run wc.h_2.a once for that logger, and a repeated id causes no
                    // call.
                    synchronized(logger) {
                        if (!Objects.equals(logger.c, sessionId)) {
                            wc.h_2.a(logger.a, logger.b, sessionId)
                            logger.c = sessionId
                        }
                    }
                    Log.d("SessionLifecycleClient", "Notified ${de.d_2.CRASHLYTICS} of new session $sessionId")
                }
                return Unit
            }
            2 -> {
                val node = target as g1.t_2
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    // Labels 1 and 2 are both accepted on resume, although this branch only ever
                    // sets 2.
                    if (label != 1 && label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val handler: PointerInputEventHandler = node.L
                    label = 2
                    // The handler is a suspend extension on PointerInputScope; run it on the node with this continuation.
                    val runHandler: suspend PointerInputScope.() -> Unit = {
                        val scope = this
                        with(handler) { scope.invoke() }
                    }
                    // Runs the handler in the current thread with node as the receiver and this
                    // lambda as its completion. If the handler suspends, this returns
                    // COROUTINE_SUSPENDED, and finishing the handler later resumes this lambda at
                    // label 2.
                    if (runHandler.startCoroutineUninterceptedOrReturn(node, this as Continuation<Unit>) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val node: r0.l_2 = target as t.w_2
                    label = 1
                    // The search runs only when this value is true; otherwise the result is Unit
                    // and nothing else happens.
                    val attached = node.c.I
                    val outcome: Any
                    if (attached) {
                        if (!attached) {
                            j1.a_2.b("visitAncestors called on an unattached node")
                        }
                        var ancestor: r0.l_2? = node.c.x
                        var layoutNode: m1.j0_2? = m1.l_2.e(node)
                        var found: r0.l_2? = null
                        // Walk up the ancestors for the nearest node of the searched kind, descending into delegates.
                        search@ while (layoutNode != null) {
                            // A layout node whose X.f.w_3 lacks the 0x80000 bit is skipped whole;
                            // the search moves straight to the next layout node.
                            if ((layoutNode.X.f.w_3 and 0x80000) != 0) {
                                while (ancestor != null) {
                                    if ((ancestor.v and 0x80000) != 0) {
                                        var candidate: r0.l_2? = ancestor
                                        var stack: h0.e_2? = null
                                        while (candidate != null) {
                                            if (candidate is i1_2) {
                                                found = candidate
                                                break@search
                                            }
                                            // For an m1.m_2 carrying the bit, its delegate chain
                                            // (K, then y_3 links) is scanned for delegates that
                                            // also carry the bit. A single match becomes the next
                                            // candidate directly. With two or more, the current
                                            // candidate and every match go on a stack of initial
                                            // capacity 16. For example, three matches push the
                                            // candidate plus all three, and the next candidate
                                            // comes from m1.l_2.b(stack).
                                            if ((candidate.v and 0x80000) != 0 && candidate is m1.m_2) {
                                                var delegate: r0.l_2? = (candidate as m1.m_2).K
                                                var count = 0
                                                while (delegate != null) {
                                                    if ((delegate.v and 0x80000) != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            candidate = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = h0.e_2(arrayOfNulls<r0.l_2>(16))
                                                            }
                                                            if (candidate != null) {
                                                                stack.b(candidate)
                                                                candidate = null
                                                            }
                                                            stack.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.y_3
                                                }
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            // Reached when the candidate is not an m1.m_2 with the
                                            // bit, or when its delegate count was 0 or 2 or more.
                                            candidate = m1.l_2.b(stack)
                                        }
                                    }
                                    ancestor = ancestor.x
                                }
                            }
                            // Moves up to the next layout node from o() and restarts the ancestor
                            // walk at that node's X.e.
                            layoutNode = layoutNode.o()
                            ancestor = layoutNode?.X?.e
                        }
                        val viewNode = found as i1_2?
                        if (viewNode == null) {
                            outcome = Unit
                        } else {
                            if (!node.c.I) {
                                j1.a_2.b("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
                            }
                            // Bounds come from the g1_2 provider over this coordinator and are
                            // shifted by the coordinator's x0(0L) offset through c; when either
                            // step yields null, no request is made.
                            val coordinator: j1_2 = m1.l_2.d(node, 2)
                            if (!coordinator.n0().I) {
                                j1.a_2.b("LayoutCoordinates is not attached.")
                            }
                            val boundsProvider = g1_2(coordinator, 2)
                            val offset = coordinator.x0(0L)
                            val bounds = boundsProvider.invoke() as x0.c_2?
                            var rect: x0.c_2? = null
                            if (bounds != null) {
                                rect = bounds.c(offset)
                            }
                            if (rect != null) {
                                // The rectangle is converted by y0.c0_2.q and passed with false
                                // for the immediate flag.
                                viewNode.J.requestRectangleOnScreen(y0.c0_2.q(rect), false)
                            }
                            outcome = Unit
                        }
                    } else {
                        outcome = Unit
                    }
                    // Every path above sets outcome to Unit, so this branch returns Unit without
                    // suspending.
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val task = target as u.e_2
                    // As in kind 0, label is set first, so a resume after task.c suspends only
                    // rethrows a failure and returns Unit.
                    label = 1
                    if (task.c(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val collector: df.g_2
                val action: h2_2?
                if (label != 0) {
                    // Label 2 means the final collector.a call already finished, so the resume
                    // returns Unit. At label 1, the action comes from result instead of being
                    // null.
                    if (label != 1) {
                        if (label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result.getOrThrow()
                        return Unit
                    }
                    collector = target as df.g_2
                    action = result.getOrThrow() as h2_2?
                } else {
                    result.getOrThrow()
                    collector = target as df.g_2
                    action = null
                }
                // Only LAUNCH_INITIAL_REFRESH gives true; null or any other action gives false.
                val initialRefresh = action == h2_2.LAUNCH_INITIAL_REFRESH
                // Cleared before suspending, so the collector is not kept by this lambda while
                // collector.a runs.
                target = null
                label = 2
                if (collector.a(initialRefresh, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            else -> {
                result.getOrThrow()
                val loader = target as MoviePagingSource
                // Category id and client come from the loader's viewModel, and the page comes from
                // label, set by the loader constructor.
                val client = loader.viewModel.api
                val categoryId = loader.viewModel.position
                val page = label
                val repository = (client as IptvClient).vodRepository
                // Called directly inside invokeSuspend, so the request runs on the caller's thread
                // and this body never returns COROUTINE_SUSPENDED.
                val response = VodRepository.call(BackgroundTask(categoryId, repository, page))
                val loadResult: c2_2<Int, Any>
                if (response.isSuccess()) {
                    val body = response.data as MoviePage?
                    if (body != null) {
                        val items = body.movies
                        // For example, page 3 with 20 movies gives keys 2 and 4, and page 1 with
                        // no movies gives null and null. An empty page ends paging forward, and
                        // page 1 has no previous page.
                        val prevKey = if (page == 1) null else page - 1
                        val nextKey = if (!body.movies.isEmpty()) page + 1 else null
                        loadResult = b2_2(items, prevKey, nextKey, Int.MIN_VALUE, Int.MIN_VALUE)
                    } else {
                        // A successful response with a null body is reported as the same error
                        // result as a failed response.
                        loadResult = a2_2(IllegalStateException())
                    }
                } else {
                    loadResult = a2_2(IllegalStateException())
                }
                return loadResult
            }
        }
    }

    /**
     * Leaves target null and label 0 until create fills in target from the invoke argument.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        kind = 5
    }

    /**
     * Stores the page in label, so create's copy and invokeSuspend read the page from there.
     */
    constructor(loader: MoviePagingSource, page: Int, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 6
        target = loader
        label = page
    }
}
