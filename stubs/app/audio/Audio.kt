// Stands in for media3's audio renderers (not served; ExoPlayer 2.19's keep these members private) as the
// R8-merged SwitchDelegate reaches them as their AudioSink listener: the event dispatcher that posts to
// the renderer's listener on its handler, the lock guarding the capabilities listener, the wake-up
// listener, and the event runnables (ErrorTask: kind 1 a sink error, kind 2 a released track;
// PositionTask: the position advancing).
package app.audio

import android.os.Handler

interface AudioRendererListener {
    fun onAudioSinkError(error: Exception) {}

    fun onAudioTrackReleased(config: Any?) {}

    fun onAudioPositionAdvancing(positionUs: Long) {}
}

class AudioEventDispatcher(@JvmField val handler: Handler?, val listener: AudioRendererListener?)

fun interface CapabilitiesListener {
    fun onCapabilitiesChanged()
}

fun interface WakeupListener {
    fun wake()
}

open class Renderer(val eventDispatcher: AudioEventDispatcher) {
    val lock = Any()
    var capabilitiesListener: CapabilitiesListener? = null
    var sinkProvider: WakeupListener? = null
}

class ErrorTask(val dispatcher: AudioEventDispatcher, val value: Any?, val kind: Int) : Runnable {
    override fun run() {
        val listener = dispatcher.listener ?: return
        if (kind == 1) listener.onAudioSinkError(value as Exception) else listener.onAudioTrackReleased(value)
    }
}
