package by.renvitro.iptv

import android.app.Application

import app.core.AppGlobals
import app.search.BackgroundTask
import app.migration.MigrationFlag
import kotlin.concurrent.thread

/**
 * The application: fills the global holder (API client, settings, ad store) before any activity
 * or view model is built. The first start of a new version moves the movie data an older one kept
 * (the update check waits for it).
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppGlobals.init(this)
        val version = packageManager.getPackageInfo(packageName, 0).versionCode
        val last = AppGlobals.config.prefs.getInt("app_version", 0)
        if (last != version) {
            MigrationFlag.running = true
            AppGlobals.config.prefs.edit().putInt("app_version", version).apply()
            thread { BackgroundTask(last, version, this).invoke() }
        }
    }
}
