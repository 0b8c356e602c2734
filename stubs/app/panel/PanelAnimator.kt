// Stands in for an unidentified library panel whose view slides and whose offset is kept.
package app.panel

import android.view.View

class PanelAnimator(val view: View) {
    var offset = 0f
        private set

    fun setOffset(value: Float) {
        offset = value
    }
}
