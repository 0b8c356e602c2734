/*
 * Drives the search field's on-screen keyboard the way a remote does: focus a key, then press the
 * D-pad centre. find locates a key by its label and press focuses and clicks it. The test then
 * checks the typed text, the saved layout and the submit.
 */
package app.keyboard

import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import app.core.AppGlobals
import app.ui3.SpeechBarBindingImpl
import com.stick.plugin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The on-screen keyboard its binding gives the search field: what its keys type, and the layout it keeps. */
@RunWith(RobolectricTestRunner::class)
class OnScreenKeyboardTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Searches depth-first in child order. The first TextView whose text equals the label gives
     * its parent, the key itself; no match gives null.
     */
    private fun find(view: View, label: String): View? = when {
        view is TextView && view.text == label -> view.parent as View
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), label) }
        else -> null
    }

    private fun press(window: View, label: String) {
        val key = find(window, label)!!
        // The key must take focus, or the centre press would go to another view.
        assertTrue(key.requestFocus())
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        idle()
    }

    @Test
    fun keysTypeIntoTheFieldAndOkSubmitsWithTheLayoutSaved() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = SpeechBarBindingImpl(LayoutInflater.from(activity).inflate(R.layout.dialog_input, null, false))
        val text = ObservableField("")
        binding.setModel(text)
        activity.setContentView(binding.root)
        val field = binding.speechInput
        val actions = ArrayList<Int>()
        field.setOnEditorActionListener { _, action, _ -> actions.add(action) }
        idle()

        // The centre press on the field opens the keyboard dialog under the tag KEYBOARD.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        idle()
        val keyboard = activity.supportFragmentManager.findFragmentByTag("KEYBOARD") as KeyboardSettingsDialog
        val window = keyboard.dialog!!.window!!.decorView
        press(window, "En")
        assertTrue(AppGlobals.config.prefs.getBoolean("is_english_keyboard", false))
        // "aA" switches to capitals for H and "Aa" switches back for i; then a space and a digit
        // make "Hi 2".
        for (key in listOf("aA", "H", "Aa", "i", "Space", "2")) press(window, key)
        assertEquals("Hi 2", field.text.toString())
        // The arrow deletes the last character, leaving "Hi ".
        press(window, "←")
        press(window, "OK")
        assertEquals("Hi ", text.get())
        // OK copies the text into the model, reports action 6 (Android's IME_ACTION_DONE) once,
        // and closes the dialog.
        assertEquals(listOf(6), actions)
        assertNull(activity.supportFragmentManager.findFragmentByTag("KEYBOARD"))
    }
}
