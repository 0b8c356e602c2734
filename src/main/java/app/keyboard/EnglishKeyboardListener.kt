package app.keyboard

import androidx.core.content.edit
import core.AdsHolder
import androidx.databinding.Observable as ChangeNotifier
import androidx.databinding.Observable.OnPropertyChangedCallback as ChangeCallback
import androidx.databinding.ObservableBoolean as ClickEvent

class EnglishKeyboardListener : ChangeCallback() {
    override fun onPropertyChanged(sender: ChangeNotifier, id: Int) {
        val config = AdsHolder.config
        // The sender must be a ClickEvent, or this throws ClassCastException.
        val isEn = (sender as ClickEvent).get()
        // persist flag
        config.prefs.edit { putBoolean("is_english_keyboard", isEn) }
    }
}
