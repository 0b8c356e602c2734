package app.core

import android.app.Application
import app.iptv.api.IptvClient
import app.settings.AppPrefs
import app.storage.AdHeartBeatStore

/**
 * The app's single holder of the API client, the settings and the ad store. The Application
 * calls [init] in onCreate, before any activity or view model is built.
 */
object AppGlobals {
    @JvmStatic
    lateinit var api: IptvClient

    @JvmStatic
    lateinit var config: AppPrefs

    @JvmStatic
    lateinit var ads: AdHeartBeatStore

    @JvmStatic
    fun init(app: Application) {
        config = AppPrefs(app)
        ads = AdHeartBeatStore(app)
        api = IptvClient(app, config)
    }
}
