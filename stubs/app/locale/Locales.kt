// Stands in for compose-ui-text's PlatformLocaleDelegate, LocaleList and Locale (compose, not served):
// the system locales as compose text sees them.
package app.locale

import java.util.Locale

data class LocaleEntry(val platformLocale: Locale) {
    val language: String get() = platformLocale.language
}

data class LocaleList(val localeList: List<LocaleEntry>) : List<LocaleEntry> by localeList

interface LocaleProvider {
    fun currentLocales(): LocaleList

    fun parseLanguageTag(languageTag: String): Locale
}
