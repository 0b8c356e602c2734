/*
 * Binds a ContentViewModel to a login screen: provider logo, name and description, login and
 * password inputs, a submit button, a progress bar and a message view for blocked access. Each
 * observable change, model swap or first pass sets one of seven input bits in dirtyFlags: 0x1 load
 * state, 0x2 error, 0x4 password, 0x8 countdown, 0x10 login, 0x20 model and 0x40 initial. e
 * snapshots and clears them and recomputes only the values those bits affect. It records each
 * branch taken as a higher bit on its local copy, then writes only the affected views. Clicks
 * return through onCallback, which sets manualMode and calls authorize.
 */
package app.ui.channel

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.ObservableField
import androidx.databinding.adapters.TextViewBindingAdapter
import app.callback.ClickCallback
import app.callback.OnCallbackListener
import content.ContentViewModel
import app.data.CodedValue
import app.data.DealerConfig
import app.state.ErrorType
import app.state.LoadState
import databinding.BindingAdapters
import com.stick.plugin.R
import n3.y_2

class LoginBindingImpl private constructor(root: View, view: Array<Any?>) :
    LoginBinding(
        root,
        view[9] as TextView,
        view[5] as Button,
        view[6] as Group,
        view[1] as ImageView,
        view[3] as EditText,
        view[4] as EditText,
        view[7] as ProgressBar,
        view[8] as TextView,
        view[2] as TextView
    ),
    OnCallbackListener {
    /**
     * The ids 0 and 1 tell the login and password watchers apart; both are attached only on the
     * first pass in e.
     */
    @JvmField
    val loginChangeListener = TextChangeListener(this, 0)

    @JvmField
    val passwordChangeListener = TextChangeListener(this, 1)

    // one bit per changed observable or variable
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * Ids 1 and 2 match the cases in onCallback: 1 is attached to the submit button and 2 to the
     * blocked-message view.
     */
    @JvmField
    val submitClickCallback: ClickCallback

    @JvmField
    val blockedClickCallback: ClickCallback

    constructor(root: View) : this(root, y_2.j(root, 11, IDS_MAP))

    init {
        blockedView.tag = null
        buttonSubmit.tag = null
        authorizationGroup.tag = null
        logoView.tag = null
        loginInput.tag = null
        (view[0] as ConstraintLayout).tag = null
        passwordInput.tag = null
        loading.tag = null
        nameView.tag = null
        descriptionView.tag = null
        p(root)
        submitClickCallback = ClickCallback(this, 1)
        blockedClickCallback = ClickCallback(this, 2)
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        m()
    }

    /**
     * Both sources start authorization and differ only in manualMode: the submit button sends
     * false, the blocked view true; with no view model a click does nothing.
     */
    override fun onCallback(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.manualMode = false
                    viewModel.authorize()
                }
            }

            2 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.manualMode = true
                    viewModel.authorize()
                }
            }
        }
    }

    override fun e() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }

        val viewModel = mViewModel
        var hasProvider = false
        var hasLogin = false
        var manualAllowed = false
        var providerVisible = false
        var passwordField: ObservableField<String>? = null
        var loginField: ObservableField<String>? = null
        var editable = false
        var loginText: String? = null
        var logo: String? = null
        var provider: DealerConfig? = null
        var notBlockedByIp = false
        var name: String? = null
        var errorType: ErrorType? = null
        var passwordText: String? = null
        var isLoading = false
        var loadState: LoadState? = null

        // 0x7f covers all seven input bits. Each nested mask adds 0x40 and 0x20 to the bits of the
        // observables its block reads, so a new model or the first pass recomputes everything;
        // 0x63, for example, means initial, model, error or load state.
        if ((mDirtyFlags and 0x7fL) != 0L) {
            if ((mDirtyFlags and 0x63L) != 0L) {
                val loadStateData = viewModel?.loadState
                val errorData = viewModel?.error
                // The ids given to r and s match the localFieldId cases in k: 0 is load state, 1
                // error, 2 password, 3 countdown and 4 login.
                r(0, loadStateData)
                r(1, errorData)
                loadState = loadStateData?.value
                val coded = errorData?.value
                isLoading = loadState == LoadState.LOADING
                // These higher bits exist only on the local copy. They record which side of a
                // condition was taken, so later steps test a bit instead of deriving the value
                // again; LOADING sets 0x4000 and any other state 0x2000.
                mDirtyFlags = if (isLoading) mDirtyFlags or 0x4000L else mDirtyFlags or 0x2000L
                errorType = coded?.code
                notBlockedByIp = errorType != ErrorType.BLOCKED_BY_IP
                mDirtyFlags = mDirtyFlags or if (notBlockedByIp) 0x100L else 0x80L
            }
            if ((mDirtyFlags and 0x60L) != 0L) {
                if (viewModel != null) {
                    provider = viewModel.provider
                    providerVisible = viewModel.providerVisible
                }
                if (provider != null) {
                    logo = provider.logo
                    name = provider.name
                }
                hasProvider = provider != null
                mDirtyFlags = if (hasProvider) mDirtyFlags or 0x10000L else mDirtyFlags or 0x8000L
            }
            if ((mDirtyFlags and 0x64L) != 0L) {
                passwordField = viewModel?.password
                s(2, passwordField)
                passwordText = passwordField?.get() as String?
            }
            if ((mDirtyFlags and 0x74L) != 0L) {
                if (viewModel != null) {
                    editable = viewModel.editable
                    loginField = viewModel.login
                }
                s(4, loginField)
                loginText = loginField?.get() as String?
                val empty = loginText?.isEmpty() ?: false
                hasLogin = !empty
                mDirtyFlags = if (!empty) mDirtyFlags or 0x400L else mDirtyFlags or 0x200L
            }
            if ((mDirtyFlags and 0x6aL) != 0L) {
                manualAllowed = viewModel?.manualAllowed ?: false
                if ((mDirtyFlags and 0x62L) != 0L) {
                    // manualAllowed is recorded twice: 0x1000/0x800 feeds the error-driven focus
                    // and form decisions, 0x100000/0x80000 the countdown-driven message text.
                    mDirtyFlags = if (manualAllowed) mDirtyFlags or 0x1000L else mDirtyFlags or 0x800L
                }
                if ((mDirtyFlags and 0x68L) != 0L) {
                    mDirtyFlags = if (manualAllowed) mDirtyFlags or 0x100000L else mDirtyFlags or 0x80000L
                }
            }
        }

        val stateChanged = (mDirtyFlags and 0x63L) != 0L
        // With LOADING and no error, notBlockedByIp is true, so showBlocked is true; a
        // BLOCKED_BY_IP error while not loading makes both terms false.
        val showBlocked = if (stateChanged) notBlockedByIp || isLoading else false
        val blockedByIp = (mDirtyFlags and 0x1000L) != 0L && errorType == ErrorType.BLOCKED_BY_IP

        var passwordFilled = false
        // passwordFilled is computed only when the login is non-empty (bit 0x400); otherwise it
        // stays false, and submitEnabled needs both.
        if ((mDirtyFlags and 0x400L) != 0L) {
            if (viewModel != null) {
                passwordField = viewModel.password
            }
            s(2, passwordField)
            if (passwordField != null) {
                passwordText = passwordField.get() as String?
            }
            passwordFilled = !(passwordText?.isEmpty() ?: false)
        }

        // Combined with isLoading below, this ends up true while loading or after completion, and
        // the result is stored as 0x40000 or 0x20000.
        var loadingOrComplete = (mDirtyFlags and 0x2000L) != 0L && loadState == LoadState.COMPLETE

        var description: String? =
            if ((mDirtyFlags and 0x10000L) != 0L && provider != null) provider.description else null

        var blockedMessage: String? = null
        if ((mDirtyFlags and 0x80000L) != 0L) {
            val countdown = viewModel?.countdown
            s(3, countdown)
            val countdownValue: Byte = countdown?.get() ?: 0
            // The countdown byte, 0 without a countdown holder, is formatted into blockedText;
            // when manual entry is allowed, blockedTextManual replaces this text.
            blockedMessage = blockedView.resources.getString(R.string.blockedText, countdownValue)
        }

        val submitEnabled = if ((mDirtyFlags and 0x74L) != 0L) hasLogin && passwordFilled else false
        val requestFocus = (mDirtyFlags and 0x62L) != 0L && manualAllowed && blockedByIp

        if (stateChanged) {
            if (isLoading) {
                loadingOrComplete = true
            }
            mDirtyFlags = if (loadingOrComplete) mDirtyFlags or 0x40000L else mDirtyFlags or 0x20000L
        } else {
            loadingOrComplete = false
        }

        val providerChanged = (mDirtyFlags and 0x60L) != 0L
        if (providerChanged) {
            if (!hasProvider) {
                // With a model but no provider, the description falls back to the empty string
                // resource rather than null.
                description = descriptionView.resources.getString(R.string.empty)
            }
        } else {
            description = null
        }

        val messageChanged = (mDirtyFlags and 0x68L) != 0L
        var message: Spanned? = null
        if (messageChanged) {
            if (manualAllowed) {
                blockedMessage = blockedView.resources.getString(R.string.blockedTextManual)
            }
            // The message is parsed as HTML: API 24 and above use FROM_HTML_MODE_LEGACY, older
            // versions the one-argument fromHtml.
            message = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(blockedMessage, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(blockedMessage)
        }

        // The result equals loadingOrComplete or an error code of BLOCKED_BY_IP. A COMPLETE state
        // hides the form through the override below; a BLOCKED_BY_IP error while neither loading
        // nor complete hides it through the 0x20000 branch.
        var hideForm =
            if ((mDirtyFlags and 0x20000L) != 0L) errorType == ErrorType.BLOCKED_BY_IP else blockedByIp
        if (stateChanged) {
            if (loadingOrComplete) {
                hideForm = true
            }
        } else {
            hideForm = false
        }

        if (stateChanged) {
            BindingAdapters.setGone(blockedView, showBlocked)
            // INVISIBLE, unlike GONE, keeps the group's space in the layout.
            authorizationGroup.visibility = if (hideForm) View.INVISIBLE else View.VISIBLE
        }
        if ((mDirtyFlags and 0x62L) != 0L) {
            if (requestFocus) {
                blockedView.isFocusableInTouchMode = true
                blockedView.isFocusable = true
                blockedView.requestFocus()
            }
        }
        if (providerChanged) {
            // manualAllowed is current here because its mask 0x6a includes both bits of 0x60.
            blockedView.isEnabled = manualAllowed
            BindingAdapters.setGone(logoView, providerVisible)
            BindingAdapters.loadLogo(logoView, logo)
            BindingAdapters.setGone(nameView, providerVisible)
            TextViewBindingAdapter.setText(nameView, name)
            BindingAdapters.setGone(descriptionView, providerVisible)
            TextViewBindingAdapter.setText(descriptionView, description)
        }
        // Bit 0x40 is set only in init, so click listeners and text watchers are attached once, on
        // the first pass.
        if ((mDirtyFlags and 0x40L) != 0L) {
            blockedView.setOnClickListener(blockedClickCallback)
            buttonSubmit.setOnClickListener(submitClickCallback)
            TextViewBindingAdapter.setTextWatcher(loginInput, null, null, null, loginChangeListener)
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordChangeListener)
        }
        if (messageChanged) {
            TextViewBindingAdapter.setText(blockedView, message)
        }
        if ((mDirtyFlags and 0x74L) != 0L) {
            buttonSubmit.isEnabled = submitEnabled
        }
        if ((mDirtyFlags and 0x70L) != 0L) {
            TextViewBindingAdapter.setText(loginInput, loginText)
            BindingAdapters.setEditable(loginInput, loginField, editable)
        }
        if ((mDirtyFlags and 0x64L) != 0L) {
            TextViewBindingAdapter.setText(passwordInput, passwordText)
            BindingAdapters.setEditable(passwordInput, passwordField, editable)
        }
        if ((mDirtyFlags and 0x61L) != 0L) {
            BindingAdapters.showWhileLoading(loading, loadState, null)
        }
    }

    override fun g(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }

        return false
    }

    override fun k(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> return onLoadStateChanged(fieldId)
            1 -> return onErrorChanged(fieldId)
            2 -> return onPasswordChanged(fieldId)
            3 -> return onCountdownChanged(fieldId)
            // Login changes are handled inline with bit 0x10, which feeds the login text,
            // editability and submit-button steps.
            4 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                    return true
                }
            }
        }
        return false
    }

    override fun q(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            24 -> {
                setViewModel(variable as ContentViewModel?)
                return true
            }

            else -> return false
        }
    }

    /**
     * Bit 0x20 is in every input-bit mask in e except 0x40, so a new model refreshes every view
     * but skips the one-time listener setup.
     */
    override fun setViewModel(viewModel: ContentViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        d(24)
        m()
    }

    /**
     * Each on...Changed handler sets its bit only for fieldId 0 and returns whether it did; other
     * field ids leave the flags untouched.
     */
    fun onErrorChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
                return true
            }
        }
        return false
    }

    fun onPasswordChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
                return true
            }
        }
        return false
    }

    fun onCountdownChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
                return true
            }
        }
        return false
    }

    fun onLoadStateChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Maps R.id.guideline to 10, one past index 9, the highest the constructor casts from the
         * array.
         */
        @JvmField
        val IDS_MAP = SparseIntArray().apply { put(R.id.guideline, 10) }
    }
}
