package app.keyboard

import androidx.core.content.edit
import core.AdsHolder
import observable.ChangeCallback
import observable.ChangeNotifier
import observable.ClickEvent

class EnglishKeyboardListener : ChangeCallback() {
    override fun onChanged(id: Int, sender: ChangeNotifier) {
        val config = AdsHolder.config
        // The sender must be a ClickEvent, or this throws ClassCastException.
        val isEn = (sender as ClickEvent).value
        // persist flag
        config.prefs.edit { putBoolean("is_english_keyboard", isEn) }
    }
}
