package app.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.SpeechRecognizer
import android.view.View
import collect.IndexList
import compat.PermissionCompat
import media.ListProvider
import media.PlayerControl
import media.ValueHolder
import playback.PlaybackState
import playerui.TrackEntry
import playerui.TrackOptionsAdapter
import viewbinding.LoadStateHolder
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Shared click handler: mode 0 toggles speech input and any other mode applies a track choice;
 * payload, host, extra and item change type with mode.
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
                val loadState = extra as LoadStateHolder
                val locale = item as Locale?
                if (view?.isActivated()!!) {
                    recognizerRef.element?.stopListening()
                } else if (PermissionCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != 0) {
                    if (context is Activity) {
                        PermissionCompat.requestPermissions(context, arrayOf("android.permission.RECORD_AUDIO"), 222)
                    }
                } else {
                    val intent = Intent()
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                    intent.putExtra("android.speech.extra.LANGUAGE", locale.toString())
                    // Clears the shown speech text before a new session.
                    loadState.set("")
                    recognizerRef.element?.startListening(intent)
                }
            }
            else -> {
                val event = payload as TrackOptionsAdapter
                val hostRef = host as PlayerControl
                val valueHolder = extra as ValueHolder
                val choice = item as TrackEntry
                // The override is applied only when the player reports command 29 as available.
                if ((hostRef as PlaybackState).isCommandAvailable(29)) {
                    val builder = hostRef.getTrackParameters().buildUpon()
                    val chainedBuilder = builder.setOverride(
                        ListProvider(valueHolder, IndexList.of(choice.trackIndex))
                    )
                    // The track type is re-enabled so the chosen track can play even if its type
                    // was turned off.
                    val finalPlayer = chainedBuilder.setTrackTypeDisabled(choice.trackInfo.group.type, false).build()

                    hostRef.setTrackParameters(finalPlayer)
                    val chosenItem = choice.label
                    val chooserMode = event.variant
                    // Only variant 0 updates the settings subtext in slot 1.
                    when (chooserMode) {
                        0 -> event.controller.settingsAdapter.subTexts[1] = chosenItem
                    }
                    event.controlView.settingsPopup.dismiss()
                }
            }
        }
    }
}
