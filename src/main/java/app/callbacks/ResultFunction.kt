/*
 * Acts as a one-argument callback whose three stored arguments are cast to different types
 * depending on the action. Action 0 handles a successful login change: it wipes preferences,
 * stores the new login and password, dismisses the dialog and reopens the start screen. Action 1
 * handles a failed change by showing the error, emptying both input fields and focusing the change
 * button. Any other action treats the argument as a movie, finds the season and episode by id, and
 * starts an async load whose results go to the playback callback or the error handler.
 */
package app.callbacks

import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableField
import app.compat.ReflectionCompat
import app.data.CodedValue
import app.data.Settings
import app.search.UiUtils
import app.state.ErrorType
import app.ui3.EditDialogBase
import app.vod.MovieActionHandler
import app.vod.PlaybackLoader
import app.vod.SeasonPlaybackCallback
import app.vod.VodFragment
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.ui.main.MainActivity
import java.io.Serializable

class ResultFunction(
    private val target: Any,
    private val firstArg: Serializable,
    private val secondArg: Serializable,
    private val thirdArg: Any,
    private val action: Int,
) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any) {
        when (action) {
            0 -> {
                // A null login is stored as an empty string, while the password is passed through
                // as it is.
                val login = (firstArg as ObservableField<String?>).value ?: ""
                val password = (secondArg as ObservableField<String?>).value
                val dialog = thirdArg as AlertDialog
                p1 as Settings
                val prefs = (target as MainActivity).preferences
                val sp = prefs.prefs
                val editor = sp.edit()
                // Clearing must come before setLogin and the password write, or the wipe would
                // erase the new credentials too.
                editor.clear()
                editor.apply()
                prefs.setLogin(login)
                val sp2 = prefs.prefs
                val editor2 = sp2.edit()
                editor2.putString("password", password)
                editor2.apply()
                UiUtils.showToast(target, "Login changed")
                dialog.dismiss()
                target.openStartScreen(refresh = false)
            }

            1 -> {
                // After the error dialog, both fields are emptied so the user retypes them, and
                // focus returns to the change button.
                UiUtils.showErrorDialog(target as MainActivity, p1 as CodedValue)
                (firstArg as ObservableField<String?>).value = ""
                (secondArg as ObservableField<String?>).value = ""
                (thirdArg as EditDialogBase).changeButton.requestFocus()
            }

            else -> {
                // In this branch the first three arguments are the season id, the episode id and
                // one more string, all used for the lookup and passed to the loader and callback.
                target as VodFragment
                firstArg as String
                secondArg as String
                thirdArg as String
                val realM = p1 as Movie
                try {
                    // Null seasons fails requireNotNull, and a missing season or episode id makes
                    // first throw. Both cases end in the catch block below.
                    val season = requireNotNull(realM.seasons?.first { it.id == firstArg })
                    val episodes = season.episodes
                    val episode = episodes.first { it.id == secondArg }
                    val loader = PlaybackLoader(
                        realM,
                        firstArg,
                        secondArg,
                        thirdArg,
                        0
                    )
                    val callbackBig =
                        SeasonPlaybackCallback(
                            target,
                            realM,
                            season,
                            episode,
                            episodes,
                            firstArg,
                            thirdArg,
                            secondArg
                        )
                    // This handler receives load errors, and the season callback receives the
                    // successful result.
                    val errorCallback = MovieActionHandler(target, 4)
                    ReflectionCompat.runAsyncTask(loader, callbackBig, errorCallback)
                } catch (e: Throwable) {
                    // Any failure during the lookup or setup is logged and then shown as an
                    // unknown error.
                    ReflectionCompat.logMessages(false, e)
                    // The dialog is skipped when the fragment has no context.
                    target.context?.let {
                        UiUtils.showErrorDialog(
                            it,
                            CodedValue(ErrorType.UNKNOWN_ERROR, null)
                        )
                    }
                    return
                }
            }
        }
    }
}
