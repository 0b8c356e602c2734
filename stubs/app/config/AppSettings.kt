// Crashlytics' Settings (not served) under the second name the decompiled code gives it.
package app.config

typealias AppSettings = app.settings.AppSettings
