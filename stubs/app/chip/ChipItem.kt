// Stands in for a material chip (guess) with its icon tint and drawable state.
package app.chip

import android.content.res.ColorStateList

class ChipConfig(val iconTint: ColorStateList?, val drawableState: IntArray)

class ChipItem(val config: ChipConfig)
