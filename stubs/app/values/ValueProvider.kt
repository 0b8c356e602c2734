// Stands in for Crashlytics' CurrentTimeProvider (firebase-crashlytics, not served), also named
// app.player.SettingsSource in the code.
package app.values

interface ValueProvider {
    fun now(): Long
}
