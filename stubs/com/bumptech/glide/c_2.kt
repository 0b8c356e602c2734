// Stands in for a bag of static helpers that R8 merged under this name from unserved libraries: media3's
// Util.toUpperInvariant (u), and savedstate's empty saved-state bundle (a).
package com.bumptech.glide

import android.os.Bundle
import java.util.Locale

object c_2 {
    @JvmStatic
    fun u(text: String?): String? = text?.uppercase(Locale.US)

    @JvmStatic
    fun a(): Bundle = Bundle()
}
