/*
 * Packs 25 separate suspend bodies (indices 0 to 23 plus a default) into one two-argument
 * SuspendLambda, and stateIndex picks the body on every call. A caller builds an instance holding
 * its captured values in firstArg and secondArg. invoke, or any coroutine builder that calls
 * create, makes a fresh copy through create, and invokeSuspend then runs the chosen body. Each
 * body is a small state machine keyed on label: 0 is the first entry, 1 (and 2 for index 16) marks
 * a resume after a suspending call, and any other label throws. Some bodies also park a value in
 * firstArg so it survives a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutines

import android.net.Uri
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View

import com.stick.plugin.R

import df.i1_2
import df.k1_2

import compose.state.c2_2

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

import kotlin.KotlinNothingValueException
import kotlin.collections.filterNotNull as h
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.probeCoroutineSuspended
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure

import app.vod.MovieViewModel
import app.vod.VodFragment

import n1.f2_2
import n1.j3_2

import u6.h1_2
import u6.j2_2
import u6.n1_2

/**
 * Suspend lambda shared by several call sites: [stateIndex] selects the body that runs,
 * [firstArg] and [secondArg] hold the values it works on.
 */
class DispatchingSuspendLambda(
    val stateIndex: Int,
    val secondArg: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set by the secondary constructors, by create through apply for the indices that take the
     * call's first argument, and reused by indices 8 and 16 to keep a value across a suspension.
     * The primary constructor leaves it null.
     */
    var firstArg: Any? = null
    /**
     * Resume point of the state machine. It is stored before each suspending call, so that when
     * the continuation is resumed invokeSuspend goes to the branch that only checks the result.
     */
    var label = 0

    /**
     * Fixes stateIndex to 14. Overload resolution picks this one over the other three-argument
     * constructors only when the static argument types are Function2 and q3.d_2.
     */
    constructor(
        firstArg: Function2<*, *, *>?,
        secondArg: q3.d_2?,
        completion: Continuation<Any?>?
    ) : this(14, secondArg, completion) {
        this.firstArg = firstArg
    }

    /**
     * Fixes stateIndex to 23 for a cf.c_2 first argument and a Function2 second argument.
     */
    constructor(
        firstArg: cf.c_2<*>?,
        secondArg: Function2<*, *, *>?,
        completion: Continuation<Any?>?
    ) : this(23, secondArg, completion) {
        this.firstArg = firstArg
    }

    /**
     * General form in which the caller gives the index explicitly as the last argument. create
     * uses it for indices whose two captured values are copied as they are.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        completion: Continuation<Any?>?,
        stateIndex: Int
    ) : this(stateIndex, secondArg, completion) {
        this.firstArg = firstArg
    }

    /**
     * The second parameter must be the continuation, because create casts it without a check. A
     * wrong type fails with ClassCastException before any body runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke runs on a new instance, so its label starts at 0 and state from an earlier
        // or still-suspended run is never shared.
        return (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * Copies this lambda for a new run. value is the first argument passed to invoke. Indices 3,
     * 5, 6, 7, 11, 13, 15 and 20 store it in firstArg, while the rest keep the captured firstArg.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        // Every branch casts the captured values to the types its body expects, so a lambda built
        // with mismatched arguments fails here with ClassCastException rather than inside the
        // body.
        return when (stateIndex) {
            0 -> DispatchingSuspendLambda(
                firstArg as ce.k0_2,
                secondArg as String,
                completion as Continuation<Any?>,
                0
            )

            1 -> DispatchingSuspendLambda(
                firstArg as a4.h_2,
                secondArg as ArrayList<*>,
                completion as Continuation<Any?>,
                1
            )

            2 -> DispatchingSuspendLambda(
                firstArg as v.f_2,
                secondArg as p0.q_2,
                completion as Continuation<Any?>,
                2
            )

            // Keeps secondArg, and value becomes firstArg. For example, invoking an index-3 lambda
            // with scope S makes a copy whose body reads S as its af.z_2.
            3 -> DispatchingSuspendLambda(
                3,
                secondArg,
                completion as Continuation<Any?>
            ).apply {
                firstArg = value
            }

            // Copies firstArg and secondArg without casting. The body casts them later.
            4 -> DispatchingSuspendLambda(
                firstArg,
                secondArg,
                completion as Continuation<Any?>,
                4
            )

            5 -> DispatchingSuspendLambda(
                5, secondArg, completion as Continuation<Any?>
            ).apply { firstArg = value }

            6 -> DispatchingSuspendLambda(
                6, secondArg, completion as Continuation<Any?>
            ).apply { firstArg = value }

            7 -> DispatchingSuspendLambda(
                7, secondArg, completion as Continuation<Any?>
            ).apply {
                firstArg = value
            }

            8 -> DispatchingSuspendLambda(
                8,
                secondArg,
                completion as Continuation<Any?>
            )

            9 -> DispatchingSuspendLambda(
                firstArg as c2_2,
                secondArg as View,
                completion as Continuation<Any?>,
                9
            )

            10 -> DispatchingSuspendLambda(
                firstArg as k1_2,
                secondArg as f2_2,
                completion as Continuation<Any?>,
                10
            )

            11 -> DispatchingSuspendLambda(
                11, secondArg, completion as Continuation<Any?>
            ).apply { firstArg = value }

            12 -> DispatchingSuspendLambda(
                firstArg as MovieViewModel,
                secondArg as VodFragment,
                completion as Continuation<Any?>,
                12
            )

            13 -> DispatchingSuspendLambda(
                13, secondArg, completion as Continuation<Any?>
            ).apply {
                firstArg = value
            }

            // Uses the stateIndex-14 constructor. The index is implied by the argument types and
            // is not passed.
            14 -> {
                DispatchingSuspendLambda(
                    firstArg as Function2<*, *, *>,
                    secondArg as q3.d_2,
                    completion as Continuation<Any?>
                )
            }

            15 -> DispatchingSuspendLambda(
                15, secondArg, completion as Continuation<Any?>
            ).apply {
                firstArg = value
            }

            16 -> DispatchingSuspendLambda(
                16,
                secondArg,
                completion as Continuation<Any?>
            )

            17 -> DispatchingSuspendLambda(
                firstArg as v.f_2,
                secondArg as v.c_2,
                completion as Continuation<Any?>,
                17
            )

            18 -> DispatchingSuspendLambda(
                firstArg as v.f_2,
                secondArg as v.d_2,
                completion as Continuation<Any?>,
                18
            )

            19 -> DispatchingSuspendLambda(
                firstArg as df.f_2,
                secondArg as ba.c_2,
                completion as Continuation<Any?>,
                19
            )

            20 -> DispatchingSuspendLambda(
                20, secondArg, completion as Continuation<Any?>
            ).apply {
                firstArg = value
            }

            21 -> DispatchingSuspendLambda(
                firstArg as h1_2,
                secondArg as j2_2,
                completion as Continuation<Any?>,
                21
            )

            22 -> DispatchingSuspendLambda(
                firstArg as h1_2,
                secondArg as cf.c_2<*>,
                completion as Continuation<Any?>,
                22
            )

            // Uses the stateIndex-23 constructor. Every index not listed, including 24, falls to
            // the last branch and is rebuilt with index 24.
            23 -> DispatchingSuspendLambda(
                firstArg as cf.c_2<*>,
                secondArg as Function2<*, *, *>,
                completion as Continuation<Any?>
            )

            else -> DispatchingSuspendLambda(
                firstArg as x6.b_2,
                secondArg as Uri,
                completion as Continuation<Any?>,
                24
            )
        }
    }

    /**
     * Runs the body for stateIndex. It returns COROUTINE_SUSPENDED when a call suspends, and
     * otherwise either the body's own result (index 14) or Unit from the shared return at the end.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (stateIndex) {
            // Writes a new value through the writer held in field b of the ce.k0_2, built from
            // secondArg. An IOException is logged under the same tag whether it is thrown at once
            // or delivered on resume, and any other exception propagates.
            0 -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        try {
                            result.throwOnFailure()
                        } catch (exception: IOException) {
                            Log.w("FirebaseSessionsRepo", "Failed to update session Id: $exception")
                        }
                    } else {
                        // A label outside the expected set means the continuation was resumed
                        // without the lambda having been invoked. Every body rejects this the same
                        // way.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    // A failed Result on first entry is rethrown before any work is done. Every
                    // body follows this pattern.
                    result.throwOnFailure()
                    try {
                        val sessionDetailsWriter = (firstArg as ce.k0_2).b
                        val transform = androidx.lifecycle.p_2(1, secondArg as String, null)
                        val asyncStateWriter = u3.c_2(transform, null, 1)
                        // label is set before the call, so the write's outcome is checked in the
                        // label-1 branch, which applies the same IOException handling.
                        label = 1
                        if (sessionDetailsWriter.a(asyncStateWriter, this) == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    } catch (exception: IOException) {
                        Log.w("FirebaseSessionsRepo", "Failed to update session Id: $exception")
                    }
                }
            }

            // Sends lifecycle messages for the ArrayList in secondArg through the a4.h_2 client,
            // but only after a subscriber map is obtained and at least one subscriber has data
            // collection turned on.
            1 -> {
                val list2 = secondArg as ArrayList<*>
                val client = firstArg as a4.h_2
                val coroutineSuspended = COROUTINE_SUSPENDED
                val p2: Any? =
                    if (label != 0) {
                        if (label == 1) {
                            result.throwOnFailure()
                            result.getOrThrow()
                        } else {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                    } else {
                        result.throwOnFailure()
                        label = 1
                        // The subscriber map may arrive on resume; the label-1 branch then reads
                        // it from result with getOrThrow.
                        val subscribers = de.c_2.a.b(this)
                        if (subscribers == coroutineSuspended) {
                            return coroutineSuspended
                        } else {
                            subscribers
                        }
                    }

                val map = p2 as Map<*, *>
                // With no subscribers registered the event is only logged and nothing is sent.
                if (map.isEmpty()) {
                    Log.d(
                        "SessionLifecycleClient",
                        "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent."
                    )
                } else {
                    val collection = map.values
                    // At least one subscriber must have data collection enabled.
                    val next = collection.any { (it as wc.i).a.a() }
                    if (next) {
                        // Builds up to two messages, first from argument 2 and then from argument
                        // 1, drops null ones through the filterNotNull alias, and orders the rest
                        // with the ce.w0_2 comparator, so the comparator decides the send order.
                        val sortedWith = mutableListOf(
                            a4.h_2.c(client, list2, 2),
                            a4.h_2.c(client, list2, 1)
                        ).h().sortedWith(ce.w0_2())

                        for (message in sortedWith) {
                            val m = message as Message

                            // With a Messenger present each message is sent directly. Without one,
                            // or when sending throws RemoteException, the message is given to z on
                            // the client.
                            if (client.v as Messenger? != null) {
                                try {
                                    Log.d(
                                        "SessionLifecycleClient",
                                        "Sending lifecycle ${m.what} to service"
                                    )
                                    val messenger = client.v as Messenger?
                                    messenger?.send(m)
                                    // Once a message is sent, the loop moves to the next one
                                    // without calling z.
                                    continue
                                } catch (exception2: RemoteException) {
                                    Log.w(
                                        "SessionLifecycleClient",
                                        "Unable to deliver message: ${m.what}",
                                        exception2
                                    )
                                    client.z(m)
                                    continue
                                }
                            } else {
                                client.z(m)
                            }
                        }
                    } else {
                        Log.d(
                            "SessionLifecycleClient",
                            "Data Collection is disabled for all subscribers. Skipping this Event"
                        )
                    }
                }
            }

            // Collects the flow in field a of the v.f_2 with a ce.d0_2 collector wrapping the
            // p0.q_2. The body finishes only when that collection ends.
            2 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val sourceFlow = (firstArg as v.f_2).a
                    val collector = ce.d0_2(1, secondArg as p0.q_2)
                    label = 1
                    if (df.x0_2.k(
                            sourceFlow,
                            collector,
                            this
                        ) != COROUTINE_SUSPENDED
                    ) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // firstArg is the scope taken from invoke's first argument. The collector built from
            // the owner and that scope is collected against J.a of the owner.
            3 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val scope = firstArg as af.z_2
                    val owner = secondArg as e0.a_2
                    val sourceFlow = owner.J.a
                    val collector = df.a0_2(2, owner, scope)
                    label = 1
                    if (df.x0_2.k(
                            sourceFlow,
                            collector,
                            this
                        ) != COROUTINE_SUSPENDED
                    ) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Calls s.d_2.b with the animation held in field v of the b1.a_2, passing 0.0F and the
            // spec from secondArg. The body completes when that call completes.
            4 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val animation =
                        (firstArg as b1.a_2).v as s.d_2
                    val spec = secondArg as s.h_2
                    label = 1
                    if (s.d_2.b(
                            animation,
                            0.0F,
                            spec,
                            this
                        ) != COROUTINE_SUSPENDED
                    ) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Hands the cf.p_2 from invoke's first argument to b on the ef.e_2 captured as
            // secondArg.
            5 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val producer = firstArg as cf.p_2
                    val channelFlow = secondArg as ef.e_2
                    label = 1
                    if (channelFlow.b(producer, this) != COROUTINE_SUSPENDED) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Hands the df.g_2 from invoke's first argument to h on the captured ef.f_2.
            6 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val collector = firstArg as df.g_2
                    val flow = secondArg as ef.f_2
                    label = 1
                    if (flow.h(collector, this) != COROUTINE_SUSPENDED) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Emits invoke's first argument to the captured df.g_2 through its a method. Each
            // invocation passes exactly one value.
            7 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val value = firstArg
                    val collector = secondArg as df.g_2
                    label = 1
                    if (collector.a(value, this) != COROUTINE_SUSPENDED) {
                    } else return COROUTINE_SUSPENDED
                }
            }

            // Reads the current data once and stores a mutable copy of its map back through
            // ge.l_2.a with the flag true.
            8 -> {
                val coroutineSuspended = COROUTINE_SUSPENDED
                val preferencesHolder: ge.l_2
                val p1: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()

                        preferencesHolder = secondArg as ge.l_2
                        val dataStore = preferencesHolder.a.data
                        // Locals do not survive a suspension, so the holder is kept in firstArg
                        // and read back in the label-1 branch.
                        firstArg = preferencesHolder
                        label = 1
                        p1 = df.y0_2.k(
                            dataStore,
                            this
                        )
                        if (p1 == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }

                    1 -> {
                        preferencesHolder = firstArg as ge.l_2
                        result.throwOnFailure()

                        // On resume the data read by df.y0_2.k arrives as the Result value.
                        p1 = result.getOrThrow()
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // toMutableMap makes a copy, so the stored map is separate from the one returned
                // by a(). For example, a map with two entries gives a new two-entry mutable map.
                ge.l_2.a(preferencesHolder, u3.b_2((p1 as u3.b_2).a().toMutableMap(), true))
                return Unit
            }

            // Waits on df.y0_2.l over field t of the c2_2, then clears the view's
            // composition-context tag. The tag is cleared on normal completion and whenever an
            // exception is thrown, either at first entry or on resume.
            9 -> {
                val recomposer = firstArg as c2_2
                val view = secondArg as View
                val coroutineSuspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()

                        try {
                            label = 1
                            val l2 = df.y0_2.l(
                                recomposer.t,
                                i1_2(2, null, 1),
                                this
                            )
                            // Any non-suspended result counts as completion. Only
                            // COROUTINE_SUSPENDED makes the body return early.
                            if ((if (l2 != COROUTINE_SUSPENDED) Unit else l2) == coroutineSuspended) {
                                return coroutineSuspended
                            }
                        } catch (th: Throwable) {
                            // The tag is cleared only if j3_2.b still returns this same c2_2
                            // instance (identity check), so a different object attached in the
                            // meantime is left in place. The exception is then rethrown.
                            if (j3_2.b(view) === recomposer) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw th
                        }
                    }

                    // A failure delivered on resume gets the same conditional tag cleanup before
                    // it propagates.
                    1 -> {
                        try {
                            result.throwOnFailure()
                        } catch (th: Throwable) {
                            if (j3_2.b(view) === recomposer) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw th
                        }
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // The normal-completion path uses the same identity check as the failure paths.
                if (j3_2.b(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
            }

            // Hands a ce.d0_2 collector built over the f2_2 to m on the k1_2. If m returns without
            // suspending, or the body is resumed successfully, the body throws
            // KotlinNothingValueException instead of returning.
            10 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val collected = (firstArg as k1_2).m(
                        ce.d0_2(
                            3,
                            secondArg as f2_2
                        ), this
                    )
                    label = 1
                    if (collected == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                throw KotlinNothingValueException()
            }

            // firstArg is the n1_2 value passed to invoke. It is submitted through the movie
            // adapter of the VodFragment in secondArg.
            11 -> {
                val pagingData = firstArg as n1_2
                val coroutineSuspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()

                    val movieAdapter = (secondArg as VodFragment).movieAdapter

                    label = 1

                    val differ = movieAdapter.e
                    // Increments the AtomicInteger in field i of the adapter's e object before the
                    // submission starts.
                    differ.i.incrementAndGet()

                    // Calls y on g with 0 and a q3.w_2 built from h and the n1_2, and suspends
                    // only if that call suspends.
                    val h1 = differ.h
                    var unit: Any? =
                        h1.g.y(
                            0,
                            q3.w_2(
                                h1,
                                pagingData,
                                null
                            ),
                            this
                        )
                    // Every non-suspended result is turned into Unit, so the check below can only
                    // return early for COROUTINE_SUSPENDED.
                    if (unit != COROUTINE_SUSPENDED) unit = Unit

                    if (unit != COROUTINE_SUSPENDED) unit = Unit

                    if ((if (unit != COROUTINE_SUSPENDED) Unit else unit) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
            }

            // Collects pagedFlow from the MovieViewModel with df.y0_2.g, using an index-11 lambda
            // over the same VodFragment as the collector.
            12 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val pagedFlow = (firstArg as MovieViewModel).pagedFlow
                    // The collector has no completion and no firstArg. Each time it is invoked as
                    // a Function2, create copies it with the invoked value as firstArg, so each
                    // copy submits its own n1_2.
                    val collector = DispatchingSuspendLambda(
                        11,
                        secondArg as VodFragment,
                        null
                    )
                    label = 1
                    if (df.y0_2.g(pagedFlow, collector, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Calls q3.g_2.a with the List from secondArg and the q3.h0_2 received from invoke,
            // and completes when that call completes.
            13 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val api = firstArg as q3.h0_2
                    val currentList = secondArg as List<*>
                    label = 1
                    if (q3.g_2.a(
                            currentList,
                            api,
                            this
                        ) != COROUTINE_SUSPENDED
                    ) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Calls the captured block with field b of the q3.d_2 and returns the block's own
            // result rather than Unit. This is the only body whose return value is not Unit.
            14 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val block = firstArg as Function2<Any?, Any?, Any?>
                        val value = (secondArg as q3.d_2).b
                        label = 1
                        // label is 1 before the call, so if the block suspends, its eventual
                        // result comes back through the label-1 branch.
                        return block.invoke(
                            value,
                            this
                        )
                    }

                    // Returns the block's result as delivered on resume, or rethrows its failure.
                    1 -> {
                        result.throwOnFailure()

                        return result.getOrThrow()
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            // Calls q3.e0_2.c with the owner from secondArg and the q3.i0_2 passed to invoke.
            15 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val scope = firstArg as q3.i0_2
                    val owner = secondArg as q3.e0_2
                    label = 1
                    if (q3.e0_2.c(
                            owner,
                            scope,
                            this
                        ) != COROUTINE_SUSPENDED
                    ) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Receives elements from the channel in field c of the q3.m0_2 and passes each to the
            // Function2 in field b. The AtomicInteger reached through d.i counts the elements
            // still to handle, and the body returns Unit when a decrement brings it to zero.
            16 -> {
                val actor = secondArg as q3.m0_2
                val coroutineSuspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // On first entry the counter must already be positive; a count of zero or
                        // less fails with IllegalStateException("Check failed.").
                        if ((actor.d.i as AtomicInteger).get() <= 0) {
                            throw IllegalStateException("Check failed.")
                        }
                    }

                    // Resume after a receive that suspended: result holds the received element and
                    // firstArg holds the consumer saved before suspending.
                    1 -> {
                        val consumer = firstArg as DispatchingSuspendLambda
                        result.throwOnFailure()
                        // firstArg is cleared before the consumer runs, so the stored consumer is
                        // not kept through the next suspension.
                        firstArg = null
                        label = 2
                        if (consumer.invoke(result.getOrThrow(), this) == coroutineSuspended) {
                            return coroutineSuspended
                        }
                        // Decrementing after each handled element means a count of 3 returns after
                        // the third element; a nonzero count goes back into the loop for the next
                        // element.
                        if ((actor.d.i as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }

                    // Resume after the consumer itself suspended. Only the decrement and the zero
                    // check remain for that element.
                    2 -> {
                        result.throwOnFailure()
                        if ((actor.d.i as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Takes elements from the actor's channel and hands each to its consumer
                // until the count of remaining messages drops to zero.
                loop@ while (true) {
                    // Runs at the start of every loop iteration, before the next receive.
                    af.d0_2.e(actor.a.o())
                    val consumer = actor.b as Function2<Any?, Any?, Any?>
                    val channel = actor.c
                    // Consumer and label 1 are stored before receiving, so a suspended receive
                    // resumes in the label-1 branch with the consumer at hand.
                    firstArg = consumer
                    label = 1
                    val senders = cf.c_2.i
                    val receivers = cf.c_2.v
                    val receiveSegment = cf.c_2.z
                    var segment = receiveSegment.get(channel) as cf.k_2<Any?>
                    // Keeps trying cells while t reports false for the send counter. Once it
                    // reports true the loop ends and the exception from p is thrown.
                    while (!channel.t(senders.get(channel), true)) {
                        // Each attempt claims a new position from the receive counter. Positions
                        // are split into a segment id and an index inside it: with a segment size
                        // of 32, position 70 gives id 2 and index 6.
                        val andIncrement = receivers.getAndIncrement(channel)
                        val segmentSize = cf.e_2.b
                        val id = andIncrement / segmentSize
                        val index = (andIncrement % segmentSize).toInt()
                        if (segment.c != id) {
                            // If the current segment is not the one for this id, n supplies it. A
                            // null result sends control back to the while condition with a new
                            // position.
                            val createdSegment = channel.n(id, segment) ?: continue
                            segment = createdSegment
                        }
                        // The first attempt passes no continuation. The marker m cannot come back
                        // from it and is treated as an error.
                        var received: Any? = channel.B(segment, index, andIncrement, null)
                        val suspendMarker = cf.e_2.m
                        if (received === suspendMarker) {
                            throw IllegalStateException("unexpected")
                        }
                        val failedMarker = cf.e_2.o
                        // Marker o means the cell produced nothing. segment.a() is called only
                        // when the position is below r(), and another position is tried either
                        // way.
                        if (received === failedMarker) {
                            if (andIncrement < channel.r()) {
                                segment.a()
                            }
                            continue
                        }
                        // Marker n leads to the suspending path: a continuation is built from
                        // intercepted() and the same cell is tried again with it.
                        if (received === cf.e_2.n) {
                            val continuation = af.d0_2.g(intercepted())
                            try {
                                val cellState = channel.B(segment, index, andIncrement, continuation)
                                // Marker m now means the continuation was stored in the cell. a
                                // records the segment and index on the continuation.
                                if (cellState === suspendMarker) {
                                    continuation.a(segment, index)
                                } else if (cellState === failedMarker) {
                                    if (andIncrement < channel.r()) {
                                        segment.a()
                                    }
                                    var retrySegment = receiveSegment.get(channel) as cf.k_2<Any?>
                                    while (true) {
                                        // When t reports true, the continuation is resumed with
                                        // the failure returned by p, so the receive ends with that
                                        // exception.
                                        if (channel.t(senders.get(channel), true)) {
                                            continuation.resumeWith(Result.failure(channel.p()))
                                            break
                                        }
                                        val andIncrement2 = receivers.getAndIncrement(channel)
                                        val segmentSize2 = cf.e_2.b
                                        val id2 = andIncrement2 / segmentSize2
                                        val index2 = (andIncrement2 % segmentSize2).toInt()
                                        val currentSegment: cf.k_2<Any?>
                                        if (retrySegment.c != id2) {
                                            // A null from n skips this position and claims
                                            // another, as on the first path.
                                            currentSegment = channel.n(id2, retrySegment) ?: continue
                                        } else {
                                            currentSegment = retrySegment
                                        }
                                        val retryState = channel.B(currentSegment, index2, andIncrement2, continuation)
                                        if (retryState === cf.e_2.m) {
                                            continuation.a(currentSegment, index2)
                                            break
                                        }
                                        // Any value other than markers m and o is an element.
                                        // After segment.a() it is passed to the continuation
                                        // through g, and the n marker here is treated as an error.
                                        if (retryState !== cf.e_2.o) {
                                            if (retryState === cf.e_2.n) {
                                                throw IllegalStateException("unexpected")
                                            }
                                            currentSegment.a()
                                            continuation.g(retryState, null)
                                            break
                                        }
                                        if (andIncrement2 < channel.r()) {
                                            currentSegment.a()
                                        }
                                        retrySegment = currentSegment
                                    }
                                } else {
                                    // The retry returned an element directly. After segment.a()
                                    // the continuation is completed with it through g.
                                    segment.a()
                                    continuation.g(cellState, null)
                                }
                            } catch (e: Throwable) {
                                // If any step throws, z is called on the continuation before the
                                // exception propagates.
                                continuation.z()
                                throw e
                            }
                            // r gives either the element or COROUTINE_SUSPENDED. The suspended
                            // case is reported to probeCoroutineSuspended before the body returns
                            // it.
                            received = continuation.r()
                            if (received === COROUTINE_SUSPENDED) {
                                probeCoroutineSuspended(this)
                            }
                        } else {
                            // Fast path: any other value from the first attempt is the element
                            // itself.
                            segment.a()
                        }
                        if (received === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        // From here the element is handled the same way as the label-1 resume:
                        // firstArg cleared, label 2, consumer run, then counter decrement.
                        firstArg = null
                        label = 2
                        if (consumer.invoke(received, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        if ((actor.d.i as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                        continue@loop
                    }
                    // Reached once t reports true before an element is found. The exception from p
                    // ends the body.
                    val closeCause = channel.p()
                    ff.v_2.a
                    throw closeCause
                }
            }

            // Calls a on the v.f_2 with the captured v.c_2. Body 18 does the same with a v.d_2.
            17 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val source = firstArg as v.f_2
                    val interaction = secondArg as v.c_2
                    label = 1
                    if (source.a(interaction, this) != COROUTINE_SUSPENDED) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            18 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val source = firstArg as v.f_2
                    val interaction = secondArg as v.d_2
                    label = 1
                    if (source.a(interaction, this) != COROUTINE_SUSPENDED) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Collects the df.f_2 through df.p0_2, which wraps a ce.d0_2 collector and an IntRef.
            19 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val flow = firstArg as df.f_2
                    val collector = ce.d0_2(5, secondArg as ba.c_2)
                    label = 1
                    // A new IntRef is made on each run, so its element always starts at 0 and no
                    // count is carried between runs.
                    val ref: Ref.IntRef = Ref.IntRef()
                    val m = flow.m(df.p0_2(collector, ref), this)
                    val unit = if (m != COROUTINE_SUSPENDED) Unit else m
                    if (unit == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Builds a pipeline from field v of the c field of the u6.t0_2 and collects it into
            // the j2_2 receiver passed to invoke.
            20 -> {
                val source = secondArg as u6.t0_2

                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()

                    val receiver = firstArg as j2_2
                    // Order of steps: df.o_2 with the ce.e0_2 value, then u6.y_2 with a df.b0_2
                    // over the source, two wd.c_2 wrappers, and finally u6.z_2.e with a second
                    // df.b0_2 built with argument 3.
                    val upstream = source.c.v as q3.f0_2
                    val filter = ce.e0_2(2, null)
                    val filtered = df.o_2(filter, upstream)
                    val operation = df.b0_2(source, null)
                    val scanned = u6.y_2(filtered, operation, null)
                    val wrapped = wd.c_2(scanned)
                    val combined = u6.z_2.e(wd.c_2(26, wrapped), df.b0_2(3, source, null))

                    // Collection runs until the combined flow completes. The body suspends while
                    // it runs.
                    val collector = u6.r0_2(receiver)
                    label = 1
                    if (combined.m(collector, this) != COROUTINE_SUSPENDED) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Collects what df.y0_2.h builds from field g of the h1_2 into a ce.d0_2 over the
            // captured j2_2.
            21 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val flow = df.y0_2.h((firstArg as h1_2).g)
                    val collector = ce.d0_2(7, secondArg as j2_2)
                    label = 1
                    if (flow.m(
                            collector,
                            this
                        ) != COROUTINE_SUSPENDED
                    ) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Collects field d of the h1_2 into a ce.d0_2 over the cf.c_2 channel in secondArg.
            22 -> {
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val flow = (firstArg as h1_2).d
                    val collector = ce.d0_2(8, secondArg as cf.c_2<*>)
                    label = 1
                    if (flow.m(
                            collector,
                            this
                        ) == COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }

            // Runs the captured block over the channel through af.a0_2.b. Any Throwable, at first
            // entry or on resume, goes to h on the channel with false, and the body returns Unit
            // instead of rethrowing.
            23 -> {
                val channel = firstArg as cf.c_2<Any?>
                val coroutineSuspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            // The ce.o_2 is built from the channel and the Function2, then started
                            // by af.a0_2.b. label 1 ensures a suspension resumes into the same
                            // error handling.
                            val original =
                                ce.o_2(channel, secondArg as Function2<*, *, *>, null)
                            label = 1
                            if (af.a0_2.b(original, this) == coroutineSuspended) {
                                return coroutineSuspended
                            }
                        } catch (t: Throwable) {
                            channel.h(t, false)
                            return Unit
                        }
                    }

                    1 -> {
                        try {
                            result.throwOnFailure()
                        } catch (t: Throwable) {
                            channel.h(t, false)
                            return Unit
                        }
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // After the block succeeds, g(null) is called on the channel. If that throws, the
                // exception is passed to h as well, so nothing propagates from this body.
                try {
                    channel.g(null)
                } catch (t: Throwable) {
                    channel.h(t, false)
                }
            }

            else -> {
                // Default body, reached for index 24 and any other index not listed above: calls i
                // on field a of the x6.b_2 with the captured Uri.
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()

                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    result.throwOnFailure()
                    val target = (firstArg as x6.b_2).a
                    val uri = secondArg as Uri
                    label = 1
                    if (target.i(uri, this) != COROUTINE_SUSPENDED) {
                    } else {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
        }
        // Bodies that complete without suspending, returning early or throwing reach this shared
        // return, so their result is Unit.
        return Unit
    }
}
