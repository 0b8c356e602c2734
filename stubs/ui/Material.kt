// Stands in for compose-material (not served), run by the view composer of compose.view: Text, under the
// name the key labels of the keyboard (app.keyboard) call it by (LoadTariffTask.render), as a TextView of
// the given text and colour; and Button, as a focusable frame holding its content, which runs onClick when
// clicked and then runs the whole content again.
package ui

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import compose.state.Composer
import compose.view.ViewComposer
import focus.FocusSettings
import focus.FocusTarget
import layout.ButtonScope

object LoadTariffTask {
    /** Compose's Color.Unspecified: the text keeps the theme's colour. */
    private const val UNSPECIFIED = 16L

    /**
     * Adds [text] in [color] (a compose colour value: the ARGB of an sRGB colour in its upper 32 bits). The
     * other arguments (modifier, sizes, line and overflow settings, style, changed flags) are not used.
     */
    @JvmStatic
    fun render(
        text: String, modifier: Any?, fontSize: Long, color: Long, letterSpacing: Long, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int,
    ) {
        val views = composer as ViewComposer
        views.emit(TextView(views.host.context).apply {
            this.text = text
            gravity = Gravity.CENTER
            if (color != UNSPECIFIED) setTextColor((color ushr 32).toInt())
        }, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }
}

/**
 * A button of [weight] in its row. [focusTarget] names it, [focusProperties] set where focus goes from it.
 */
fun Button(
    onClick: () -> Any?, weight: Float, focusTarget: FocusTarget?, focusProperties: ((FocusSettings) -> Unit)?,
    composer: Composer, content: (ButtonScope, Composer, Int) -> Unit,
) {
    val views = composer as ViewComposer
    val button = FrameLayout(views.host.context).apply {
        isFocusable = true
        isClickable = true
        setBackgroundResource(android.R.drawable.btn_default)
        if (focusTarget != null) id = focusTarget.id
        focusProperties?.invoke(FocusSettings(this))
        setOnClickListener {
            onClick()
            views.host.recompose()
        }
    }
    views.group(button, LinearLayout.LayoutParams(0, WRAP_CONTENT, weight)) { content(ButtonScope, composer, 0) }
}
