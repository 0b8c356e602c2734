// Stands in for Crashlytics' SettingsProvider (firebase-crashlytics, not served): the settings now.
package app.settings

interface SettingsProvider {
    fun getSettingsSync(): AppSettings?
}
