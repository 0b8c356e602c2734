package factory

import core.AdsHolder
import androidx.databinding.ObservableBoolean

/**
 * The keyboard dialog's lazy initializer (kind 3): it gives the English-layout flag, one for the
 * whole app, first read from the saved "is_english_keyboard".
 */
class InstanceFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = englishKeyboard

    companion object {
        private val englishKeyboard by lazy { ObservableBoolean(AdsHolder.config.prefs.getBoolean("is_english_keyboard", false)) }
    }
}
