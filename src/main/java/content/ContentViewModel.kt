package content

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableByte
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.compat.ReflectionCompat
import app.core.AppGlobals
import app.data.CodedValue
import app.data.DealerConfig
import app.state.ErrorType
import app.state.LoadState

/**
 * The login screen: login and password in, the account's answer out (loadState COMPLETE, or ERROR
 * with the refusal in [error]). A good login is saved, and the next start logs in with it. A login refused for the
 * box's address (BLOCKED_BY_IP) is tried again after [countdown] seconds, a few times; after that
 * the user may retry by hand ([manualAllowed]).
 */
class ContentViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = AppGlobals.config

    val login = ObservableField(prefs.getLogin() ?: "")
    val password = ObservableField(prefs.prefs.getString("password", null) ?: "")
    val loadState = MutableLiveData<LoadState>()
    val error = MutableLiveData<CodedValue>()

    /** The dealer of the last good login, shown above the form. */
    val provider: DealerConfig? = prefs.getDealerConfig()
    val providerVisible = provider != null && !prefs.prefs.getBoolean("is_hide_info", false)
    val editable = true

    val countdown = ObservableByte()

    /** The attempt was started by the user from the blocked message. */
    var manualMode = false
    var manualAllowed = false

    /** Network errors are shown for attempts the user started, not for automatic ones. */
    var reportNetworkErrors = false

    /** An automatic retry is waiting for the countdown. */
    var retryWaiting = false
    private var automaticRetries = 0
    private val handler = Handler(Looper.getMainLooper())

    init {
        // A saved account logs in by itself.
        if (!login.get().isNullOrEmpty() && !password.get().isNullOrEmpty()) refresh()
    }

    /** The user's attempt with the login and password as entered. */
    fun authorize() {
        reportNetworkErrors = true
        attempt()
    }

    /** An automatic attempt (start, or after the countdown). */
    fun refresh() {
        reportNetworkErrors = false
        attempt()
    }

    private fun attempt() {
        if (loadState.value == LoadState.LOADING) return
        handler.removeCallbacksAndMessages(null)
        retryWaiting = false
        val login = login.get() ?: ""
        val password = password.get() ?: ""
        loadState.value = LoadState.LOADING
        ReflectionCompat.runInBackground(
            { AppGlobals.api.authorize(login, password) },
            { onLogin(login, password) },
            { onRefused(it as CodedValue) }
        )
    }

    private fun onLogin(login: String, password: String) {
        prefs.setLogin(login)
        prefs.prefs.edit().putString("password", password).apply()
        automaticRetries = 0
        manualAllowed = false
        loadState.value = LoadState.COMPLETE
    }

    private fun onRefused(refusal: CodedValue) {
        ReflectionCompat.log(true, "login refused", refusal.code)
        val retry = refusal.code == ErrorType.BLOCKED_BY_IP && !manualMode && automaticRetries < AUTOMATIC_RETRIES
        manualAllowed = refusal.code == ErrorType.BLOCKED_BY_IP && !retry
        if (retry) {
            automaticRetries++
            retryWaiting = true
            tick(RETRY_SECONDS)
        }
        error.value = refusal
        loadState.value = LoadState.ERROR
    }

    private fun tick(seconds: Int) {
        countdown.set(seconds.toByte())
        if (seconds == 0) {
            refresh()
        } else {
            handler.postDelayed({ tick(seconds - 1) }, 1000)
        }
    }

    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val AUTOMATIC_RETRIES = 3
        const val RETRY_SECONDS = 30
    }
}
