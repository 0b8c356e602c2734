// Stands in for media3's audio renderer position event (not served): tells the renderer's listener the
// playback position has advanced.
package app.tasks

import app.audio.AudioEventDispatcher

class PositionTask(val dispatcher: AudioEventDispatcher, val positionUs: Long) : Runnable {
    override fun run() {
        dispatcher.listener?.onAudioPositionAdvancing(positionUs)
    }
}
