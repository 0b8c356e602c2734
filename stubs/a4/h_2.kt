// Two classes R8 merged under one name: lifecycle-viewmodel's ViewModelProvider (served), with get(key,
// class) written t(kclass, key); and firebase-sessions' SessionLifecycleClient (not served) as a stand-in:
// its bound service's messenger (v), the messages queued while it is not bound (z), and the latest
// message of a kind among those given (c).
package a4

import android.os.Message
import android.os.Messenger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class h_2(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) :
    ViewModelProvider(store, factory, extras) {
    @JvmField
    var v: Messenger? = null
    val queued = java.util.concurrent.LinkedBlockingDeque<Message>(20)

    fun <T : ViewModel> t(modelClass: KClass<T>, key: String): T = get(key, modelClass.java)

    fun z(message: Message) {
        if (!queued.offer(message)) {
            queued.pollFirst()
            queued.offer(message)
        }
    }

    companion object {
        @JvmStatic
        fun c(client: h_2, messages: List<*>, what: Int): Message? =
            messages.filterIsInstance<Message>().filter { it.what == what }.maxByOrNull { it.`when` }
    }
}
