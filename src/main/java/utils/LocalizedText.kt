package utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Strings in a language other than the device's. */
object LocalizedText {
    @JvmStatic
    fun getLocalizedText(context: Context, resId: Int, locale: Locale): String {
        // A copy of the configuration, so the context's own locale stays as it is.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).getText(resId).toString()
    }
}

fun Context.getLocalizedText(resId: Int, language: Locale): String = LocalizedText.getLocalizedText(this, resId, language)
