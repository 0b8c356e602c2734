package utils

import android.content.Context
import app.search.AppUtils
import java.util.Locale

/** A string in a language other than the device's. */
fun Context.getLocalizedText(resId: Int, language: Locale): String = AppUtils.getLocalizedText(this, resId, language)
