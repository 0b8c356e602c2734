// Stands in for compose-foundation's MutableInteractionSource and interactions (compose, not served) under
// the names R8 gave them: the source (f_2) with its flow of interactions (a) and emit in compiled form
// (a(interaction, continuation)) and tryEmit written b; an interaction (e_2); a press and a release (c_2, d_2).
package v

import coroutines.callSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

open class Interaction

typealias e_2 = Interaction

class c_2 : Interaction()

class d_2(val press: c_2) : Interaction()

class InteractionFlow(private val flow: Flow<Any?>) : df.f_2 {
    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}

class f_2 {
    private val interactions = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    @JvmField
    val a: df.f_2 = InteractionFlow(interactions)

    fun a(interaction: Interaction, continuation: Continuation<*>): Any? = callSuspend(continuation) { interactions.emit(interaction) }

    fun b(interaction: Interaction): Boolean = interactions.tryEmit(interaction)
}
