package app.keyboard

import androidx.core.content.edit
import core.AdsHolder
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

class EnglishKeyboardListener : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, id: Int) {
        val config = AdsHolder.config
        // The sender must be an ObservableBoolean, or this throws ClassCastException.
        val isEn = (sender as ObservableBoolean).get()
        // persist flag
        config.prefs.edit { putBoolean("is_english_keyboard", isEn) }
    }
}
