package factory

import core.AdsHolder
import androidx.databinding.ObservableBoolean as ClickEvent

/**
 * Lazy initializers merged into one class. The keyboard dialog's (kind 3) gives the English-layout flag,
 * one for the whole app, first read from the saved "is_english_keyboard".
 */
class InstanceFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = englishKeyboard

    companion object {
        private val englishKeyboard by lazy { ClickEvent(AdsHolder.config.prefs.getBoolean("is_english_keyboard", false)) }
    }
}
