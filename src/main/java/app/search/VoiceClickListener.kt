/*
 * Only mode 0 does anything. Its untyped values are cast back to the recognizer reference, a
 * Context, the speech text field and the locale, matching the call in SearchDialogs.
 */
package app.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.speech.SpeechRecognizer
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Click handler of the speech button (mode 0): starts or stops listening, asking for the microphone
 * first.
 */
class VoiceClickListener(
    val mode: Int,
    val payload: Any?,
    val host: Any?,
    val extra: Any?,
    val item: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val recognizerRef = payload as Ref.ObjectRef<SpeechRecognizer>
                val context = host as Context
                val loadState = extra as ObservableField<String>
                val locale = item as Locale?
                if (view?.isActivated()!!) {
                    recognizerRef.element?.stopListening()
                } else if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    if (context is Activity) {
                        ActivityCompat.requestPermissions(context, arrayOf("android.permission.RECORD_AUDIO"), 222)
                    }
                } else {
                    // A bare Intent carrying free-form model and language extras, e.g.
                    // Locale("en", "US") gives "en_US".
                    val intent = Intent()
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                    intent.putExtra("android.speech.extra.LANGUAGE", locale.toString())
                    // Clears text from an earlier session before listening again.
                    loadState.set("")
                    // Does nothing when no recognizer was stored in the reference.
                    recognizerRef.element?.startListening(intent)
                }
            }
        }
    }
}
