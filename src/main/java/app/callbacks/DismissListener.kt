/*
 * Handles a dialog being dismissed, with kind choosing how target is cast. Kind 0 reopens the
 * start screen, and kind 1 clears the fragment's dialog reference. Any other kind stops and
 * destroys the held SpeechRecognizer, if there is one.
 */
package app.callbacks

import android.content.DialogInterface
import android.speech.SpeechRecognizer
import app.vod.VodFragment
import by.renvitro.iptv.ui.main.MainActivity
import kotlin.jvm.internal.Ref

class DismissListener(
    val kind: Int,
    val target: Any,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> (target as MainActivity).openStartScreen(false)
            1 -> (target as VodFragment).dialog = null
            else -> {
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<SpeechRecognizer?>
                ref.element?.stopListening()
                ref.element?.destroy()
            }
        }
    }
}
