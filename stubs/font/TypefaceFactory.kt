// Stands in for compose-ui-text's PlatformTypefaces (not served): the typeface of a weight and a style
// (0 normal, 1 italic).
package font

import android.graphics.Typeface

interface TypefaceFactory {
    fun createTypeface(fontWeight: FontWeight, fontStyle: Int): Typeface
}
