// Crashlytics' Settings (not served) under the second name the code gives it.
package app.config

typealias AppSettings = app.settings.AppSettings
