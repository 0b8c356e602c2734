/*
 * Routes several event callbacks through one Function1, where the constructor index picks the body
 * and the two captured values supply its context. Each body casts its captures and the incoming
 * event to the types it expects, then reacts. The reactions are: error dialogs for content errors,
 * the internal settings dialog after a PIN check, series playback, storing update failures,
 * syncing paging load state into the VOD grid, unlocking a genre by password, and building a
 * speed-test label. Only the label body returns a value; all others return Unit.
 */
package app.handler

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast


import app.ui3.DialogInternalSettingsBinding

import by.renvitro.iptv.beans.Genre
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.ui.main.MainActivity

import databinding.BindingAdapters
import com.stick.plugin.R

import content.ContentFragment
import content.ContentViewModel

import core.AdsHolder

import app.data.CodedValue


import app.item.ItemFile

import h.j_2
import h.k_2

import app.callbacks.AutostartToggleListener
import app.callbacks.FilterToggleListener
import app.callbacks.MainMenuClickListener
import app.callbacks.MenuDialogClickListener

import androidx.paging.LoadState.Error as ErrorState
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState.Loading as LoadingState
import androidx.paging.LoadState.NotLoading as SuccessState

import kotlin.NoWhenBranchMatchedException

import androidx.databinding.DataBindingUtil


import speedtest.SpeedTestResult

import app.state.LoadState

import app.update.UpdateViewModel

import app.search.AppUtils
import app.search.UiUtils

import app.vod.MovieViewModel
import app.vod.VodFragment


/** Several lambda bodies merged into one class; [caseIndex] selects the body to run. */
class DispatchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?
) : Function1<Any?, Any?> {
    /**
     * caseIndex picks the body, and each body casts its captures and event to fixed types, so a
     * mismatched pairing throws ClassCastException. Any index not listed runs the speed-test label
     * body.
     */
    override fun invoke(event: Any?): Any? = when (caseIndex) {
        1 -> {
            val fragment = capturedFirst as ContentFragment
            val viewModel = capturedSecond as ContentViewModel
            val error = event as CodedValue
            // Branches on the enum position of the error code, not on its constant, so reordering
            // that enum's constants changes which dialog appears.
            when (error.code.ordinal) {
                2, 3, 4 -> {
                    val activity = fragment.requireActivity()
                    UiUtils.showErrorDialog(activity, error)
                }
                5 -> Unit
                6 -> {
                    val activity = fragment.requireActivity()
                    val message = fragment.getString(R.string.networkProblem)
                    val builder = j_2(activity)
                    builder.setMessage(message)
                    val messageView = builder.setPositiveButton(R.string.ok, null)
                        .show()
                        .findViewById<TextView>(android.R.id.message)
                    // The TextView textSize setter takes scaled pixels; the ?. skips resizing if
                    // the shown dialog has no standard message view.
                    messageView?.textSize = 30f
                }
                9 -> {
                    // Ordinal 9 shows the same network dialog as 6, but only while
                    // reportNetworkErrors is set; otherwise the error is dropped silently.
                    if (viewModel.reportNetworkErrors) {
                        val activity = fragment.requireActivity()
                        val message = fragment.getString(R.string.networkProblem)
                        val builder = j_2(activity)
                        builder.setMessage(message)
                        val messageView = builder.setPositiveButton(R.string.ok, null)
                            .show()
                            .findViewById<TextView>(android.R.id.message)
                        messageView?.textSize = 30f
                    }
                }
                else -> {
                    // Any other ordinal, such as 0, 1, 7 or 8, gets a message derived from the
                    // error and a button labelled with the changeLogin string.
                    val activity = fragment.requireActivity()
                    val builder = j_2(activity)
                    builder.setMessage(AppUtils.getErrorMessage(activity, error))
                    val messageView = builder.setPositiveButton(R.string.changeLogin, null)
                        .show()
                        .findViewById<TextView>(android.R.id.message)
                    messageView?.textSize = 30f
                }
            }
            Unit
        }
        4 -> {
            val dialog = capturedFirst as k_2
            val activity = capturedSecond as MainActivity
            val pin = event as String
            // The PIN opens the internal settings dialog.
            if (pin == "0000") {
                // On a match the prompt is dismissed before the settings dialog is built; any
                // other input leaves the prompt open and does nothing.
                dialog.dismiss()
                val preferences = activity.preferences
                val inflater = LayoutInflater.from(activity)
                val dialogBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_internal_settings, null, false) as DialogInternalSettingsBinding
                val root = dialogBinding.y
                val btnContinue = dialogBinding.btnContinueDialog
                val btnFavorites = dialogBinding.btnFavorites
                val btnToggleR18 = dialogBinding.btnR18
                val btn3rd = dialogBinding.btn3rdPartyApps
                // Only the reset-login listener receives this dialog; the listeners below get the
                // activity or the binding instead.
                val transparentDialog = UiUtils.createTransparentDialog(activity, root)
                dialogBinding.btnResetLogin.setOnClickListener(MenuDialogClickListener(activity, transparentDialog, 12))
                val btnStart = dialogBinding.btnAutostart
                val systemLauncher = AppUtils.systemAppCache
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                // Finds the package that answers the HOME intent; a null result compares unequal
                // to this package, so autostart stays eligible.
                val homePackage = activity.packageManager
                    .resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
                // Autostart is offered only when this app is not the launcher and on older Android versions.
                btnStart.visibility =
                    if (homePackage != activity.packageName && Build.VERSION.SDK_INT < 29) View.VISIBLE else View.GONE
                BindingAdapters.setActivated(btnStart, AppUtils.isBootReceiverEnabled(activity))
                btnStart.setOnClickListener(AutostartToggleListener(activity, dialogBinding, 0))
                // The R18 button is lit when hide_r_18 is false, the inverse of the stored flag,
                // while favorites below is lit when show_fav_only is true.
                val r18Enabled = preferences.prefs.getBoolean("hide_r_18", false)
                BindingAdapters.setActivated(btnToggleR18, !r18Enabled)
                // The two FilterToggleListener constructors differ by argument order: activity
                // first for the R18 filter, boolean first for favorites.
                btnToggleR18.setOnClickListener(FilterToggleListener(activity, r18Enabled))
                val favEnabled = preferences.prefs.getBoolean("show_fav_only", false)
                BindingAdapters.setActivated(btnFavorites, favEnabled)
                btnFavorites.setOnClickListener(FilterToggleListener(favEnabled, activity))
                dialogBinding.btnSyncSetup.setOnClickListener(MainMenuClickListener(activity, 4))
                dialogBinding.btnCategories.setOnClickListener(MainMenuClickListener(activity, 5))
                BindingAdapters.setActivated(btnContinue, preferences.shouldShowContinuePopup())
                // One listener class serves autostart, the continue popup and third-party apps,
                // chosen by the trailing index 0, 1 or 2.
                btnContinue.setOnClickListener(AutostartToggleListener(activity, dialogBinding, 1))
                btn3rd.visibility =
                    if (AppUtils.isTvDevice(activity) && AppUtils.isDroidlogicDevice) View.VISIBLE else View.GONE
                BindingAdapters.setActivated(btn3rd, preferences.prefs.getBoolean("is_apps_enabled", false))
                btn3rd.setOnClickListener(AutostartToggleListener(activity, dialogBinding, 2))
                dialogBinding.btnLogout.setOnClickListener(MainMenuClickListener(activity, 6))
            }
            Unit
        }
        5 -> {
            val movie = capturedFirst as Movie
            val activity = capturedSecond as MainActivity
            val streamUrl = event as String
            // Playback uses a copy carrying the received stream URL, while the watch record below
            // is built from the unmodified movie.
            val playMovie = movie.copy(url = streamUrl)
            activity.playMovieWithResume(playMovie, true, false)
            val preferences = activity.preferences
            // Requires a non-null season list whose first season has at least one episode;
            // otherwise the !! or an index access throws.
            val seasons = movie.seasons!!
            AppUtils.recordSeriesWatch(
                preferences,
                movie,
                seasons[0].id,
                seasons[0].episodes[0].id,
                activity.originalSound.toString()
            )
            Unit
        }
        6 -> {
            val item = capturedFirst as ItemFile
            val viewModel = capturedSecond as UpdateViewModel
            val error = event as Throwable
            // localizedMessage may be null, in which case toString supplies the exception class
            // name and any message.
            val message = error.localizedMessage ?: error.toString()
            item.error = message
            // The error is stored on the item before processNext runs, so the failure is already
            // recorded when the next step starts.
            viewModel.processNext()
            Unit
        }
        8 -> {
            val viewModel = capturedFirst as MovieViewModel
            val fragment = capturedSecond as VodFragment
            val movieAdapter = fragment.movieAdapter
            val states = event as CombinedLoadStates
            // Only the refresh state drives the indicator; append and prepend are ignored. Loading
            // is matched by equality because it is an object, and paging's LoadState has only
            // these three subtypes.
            val currentState = when (states.refresh) {
                is ErrorState -> LoadState.ERROR
                LoadingState -> LoadState.LOADING
                is SuccessState -> LoadState.COMPLETE
                else -> throw NoWhenBranchMatchedException()
            }
            viewModel.loadState2.set(currentState)
            // A finished load resets the list to its first page.
            if (states.refresh is SuccessState && !movieAdapter.focused) {
                // Skipped while the adapter's focused flag is set, which leaves the current scroll
                // position and adapter position untouched.
                fragment.binding.gridView.scrollToPosition(0)
                movieAdapter.position = 0
                movieAdapter.notifyDataSetChanged()
            }
            Unit
        }
        9 -> {
            val fragment = capturedFirst as VodFragment
            val item = capturedSecond as Genre
            val pin = event as String
            // The entered text is compared with the password of the current login; a match stores
            // the genre id as the view model position and reloads the adapter.
            if (pin == AdsHolder.api.login().password) {
                fragment.viewModel.position = item.id
                fragment.movieAdapter.refresh()
            } else {
                val ctx = fragment.context
                // context is null once the fragment is detached, in which case no toast is shown.
                if (ctx != null) {
                    val t = Toast.makeText(ctx, fragment.getString(R.string.incorrectPassword), Toast.LENGTH_SHORT)
                    // Toast.view can be null, as for text toasts on newer Android versions, so
                    // each styling step uses ?. and the toast then shows unstyled.
                    val toastView = t.view
                    toastView?.setBackgroundResource(R.drawable.bg_panel)
                    toastView?.findViewById<TextView>(android.R.id.message)?.apply {
                        val p = ctx.resources.getDimensionPixelSize(R.dimen.padding)
                        setPadding(p, 0, p, 0)
                        setTextColor(Color.WHITE)
                        setTypeface(null, Typeface.BOLD)
                        gravity = Gravity.CENTER
                        // A zero radius removes any text shadow.
                        setShadowLayer(0f, 0f, 0f, 0)
                    }
                    t.show()
                }
            }
            Unit
        }
        else -> {
            val tv = capturedFirst as TextView
            val list = capturedSecond as List<SpeedTestResult>
            val i = event as SpeedTestResult
            val txt: String
            // indexOf returns -1 for a result absent from the list, which yields '@'; index 0
            // gives 'A' and index 2 gives 'C'.
            val index = list.indexOf(i)
            // Servers are labelled A, B, C, ... by their position in the list.
            val letter = 'A' + index
            val sp = i.speed
            // A failed result gets the error string whatever its speed.
            txt = if (i.failed) {
                tv.context.getString(R.string.test_error, letter)
            } else if (sp > 10_000_000) {
                tv.context.getString(R.string.test_mbps, letter, sp / 1_000_000)
            } else {
                tv.context.getString(R.string.test_kbps, letter, sp / 1000)
            }
            txt
        }
    }
}
