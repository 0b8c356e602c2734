// Crashlytics' CurrentTimeProvider (not served) under the second name the settings parser
// gives it.
package app.player

typealias SettingsSource = app.values.ValueProvider
