// Stands in for media3's AudioManagerCompat.getAudioManager (not served).
package app.audio

import android.content.Context
import android.media.AudioManager

object AudioManagerHelper {
    @JvmStatic
    fun getAudioManager(context: Context): AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
