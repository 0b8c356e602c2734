package by.renvitro.iptv

import android.app.Application

import app.core.AppGlobals

/**
 * The application: fills the global holder (API client, settings, ad store) before any activity
 * or view model is built.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppGlobals.init(this)
    }
}
