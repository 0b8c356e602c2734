// Stand in for media3 internals (not served) that the R8-merged TaskRunnable and ConfigWatcher reach: the
// player's event handler (PlaybackHandler) and the task that tells it a new
// audio session id (AudioSessionTask), DefaultBandwidthMeter's network-type listener (EventDispatcher2,
// holding the meter weakly and the network monitor), the background executor (SharedExecutors) and
// NetworkTypeObserver's listener holder (ListenerEntry).
package app.sync2

import android.os.Handler
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class PlaybackHandler(val looperHandler: Handler) {
    fun post(task: Runnable): Boolean = looperHandler.post(task)
}

class AudioSessionTask(val provider: app.player.SessionProvider, val audioSessionId: Int, val kind: Int) : Runnable {
    override fun run() {
        provider.audioSessionId = audioSessionId
    }
}

fun interface NetworkMonitor {
    fun getNetworkType(): Int
}

class EventDispatcher2(val listenerRef: WeakReference<*>, val networkMonitor: NetworkMonitor)

object SharedExecutors {
    private val executor: Executor by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun backgroundExecutor(): Executor = executor
}

class ListenerEntry(val listener: WeakReference<*>, val executor: Executor)
