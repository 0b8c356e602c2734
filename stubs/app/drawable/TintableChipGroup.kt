// Stands in for a material drawable (guess) tinted from the chips it holds.
package app.drawable

import android.content.res.ColorStateList

class TintableChipGroup(val items: List<Any?>) {
    var tintList: ColorStateList? = null
        private set
    var tint: Int? = null
        private set

    fun setTintList(list: ColorStateList) {
        tintList = list
    }

    fun setTint(color: Int) {
        tint = color
    }
}
