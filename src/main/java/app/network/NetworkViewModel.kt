/*
 * Loads the update APK list and reacts to load errors by scheduling retries. After repeated
 * failures it tries to bring the network back. On creation it observes its own errorEvent,
 * registers a ConnectivityReceiver, logs interface and Wi-Fi details, starts a load unless the
 * device is powered off, and stores the start time. Every error event goes through onChanged,
 * which posts RetryTask objects on the main looper. onCleared saves the Wi-Fi state and undoes the
 * observer and receiver registration.
 */
package app.network

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import app.AdsHolder
import app.data.CodedValue
import androidx.databinding.ObservableField
import app.iptv.api.ApiResult
import app.iptv.api.IptvClient
import app.search.LoadViewModel
import app.state.ErrorType
import app.state.LoadState
import app.compat.ReflectionCompat
import by.renvitro.iptv.receivers.PowerOffReceiver
import app.migration.MigrationFlag
import java.net.NetworkInterface
import java.util.Collections

class NetworkViewModel(application: Application) : LoadViewModel(application), Observer<CodedValue> {

    companion object {
        @JvmStatic
        fun logMessage(msg: String) {
            ReflectionCompat.log(false, msg)
        }
    }

    @get:JvmName("wifi")
    private val wifiManager by lazy {
        application.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val connectivityManager by lazy {
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    val urlHolder = ObservableField<String>("")
    val serverConfig =  AdsHolder.config.getDealerConfig()
    val hideInfo = AdsHolder.config.prefs.getBoolean("is_hide_info", false)
    var triedWifiFix = false
    /**
     * The receiver keeps a reference to this view model; it is registered in init and unregistered
     * in onCleared.
     */
    val connectivityReceiver: ConnectivityReceiver = ConnectivityReceiver(this)
    var waitingForConnection = false
    /**
     * Counts error events since the last reset; reaching 5 switches onChanged to the
     * network-recovery branch.
     */
    var retryCount = 0
    override fun fetch(): ApiResult<Any?> {
        val client = api as IptvClient
        ReflectionCompat.log(true, "getApkFiles")
        // Blocks the calling thread in 500 ms steps until MigrationFlag.running is false, so fetch
        // never loads during a migration.
        while (MigrationFlag.running) {
            Thread.sleep(500)
        }
        // Any failure on the basePath list falls back to the fixed address; if that fails too, an
        // ApiResult carrying NETWORK_ERROR is returned instead of throwing.
        try {
            val list = IptvClient.loadApkList(client.basePath + "/update_p.json")
            return ApiResult(list)
        } catch (e: Throwable) {
            ReflectionCompat.log(true, e)
            // Fall back to the fixed update list address
            return try {
                ApiResult(IptvClient.loadApkList("https://plugins.example/update_plugin.json"))
            } catch (e2: Throwable) {
                ApiResult(ErrorType.NETWORK_ERROR)
            }
        }
    }
    fun getWifiManager(): WifiManager {
        return wifiManager
    }
    init {
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        errorEvent.observeForever(this)
        application.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        logMessage("NetworkInterfaces " + NetworkInterface.getNetworkInterfaces().hasMoreElements())

        var interfaces = NetworkInterface.getNetworkInterfaces()
        for (listItem in interfaces) {
            var up = false
            try {
                // isUp can throw; the failure is swallowed so one interface cannot stop the
                // logging, and up stays false.
                up = listItem.isUp()
            } catch (ex: Throwable){}
            val str = listItem.getDisplayName() + " " + listItem.name + " " + Collections.list(listItem.inetAddresses).joinToString() + " " + up
            logMessage(str)
        }
        logMessage("wifiManager.isWifiEnabled=" + getWifiManager().isWifiEnabled)

        logMessage("wifiManager.isWifiEnabled=" + getWifiManager().isWifiEnabled)

        // The previous restart time is read but not used
        AdsHolder.config.prefs.getLong("restart_time", 0L)

        // LOADING is set even when powered off, in which case no load is started.
        state.value = LoadState.LOADING
        if (!PowerOffReceiver.poweredOff) {
            load()
        }
        val prefs = AdsHolder.config.prefs
        // commit writes synchronously, so the start time is stored before init returns.
        prefs.edit().putLong("restart_time", System.currentTimeMillis()).commit()

    }

    public override fun onCleared() {
        val prefs = AdsHolder.config.prefs
        val wifiState = getWifiManager().isWifiEnabled
        prefs.edit().putBoolean("wifi_usage", wifiState).apply()
        errorEvent.removeObserver(this)
        try {
            // unregisterReceiver throws if the receiver is not registered; that failure is
            // ignored.
            getApplication<Application>().unregisterReceiver(connectivityReceiver)
        } catch (x: Throwable) {
        }
    }

    override fun onChanged(value: CodedValue) {
        // Without a login, errors are not counted and no retry is scheduled.
        if (AdsHolder.config.getLogin().isNullOrEmpty()) {
            return
        }

        // After several failed retries, check the network and try to recover it
        if (retryCount >= 5) {
            // Uses the Wi-Fi state if present, else the Ethernet state, else DISCONNECTED.
            val activeNetworkState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state
                ?: connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)?.state
                ?: NetworkInfo.State.DISCONNECTED
            logMessage("state " + activeNetworkState)
            // Example: five errors raise retryCount to 5, and the sixth lands here. A connecting
            // or connected network resets the count and retries after 5 s once. Otherwise Wi-Fi is
            // reassociated once. If neither branch applies, nothing is scheduled and the count
            // stays at 5.
            when {
                (activeNetworkState == NetworkInfo.State.CONNECTING || activeNetworkState == NetworkInfo.State.CONNECTED) && !waitingForConnection -> {
                    retryCount = 0
                    state.value = LoadState.LOADING
                    Handler(Looper.getMainLooper())
                        .postDelayed(RetryTask(this, 1), 5000)
                    waitingForConnection = true
                }
                !triedWifiFix && getWifiManager().isWifiEnabled && getWifiManager().getConfiguredNetworks().size > 0 -> {
                    logMessage("triedWiFix")
                    state.value = LoadState.LOADING
                    getWifiManager().reassociate()
                    retryCount = 0
                    triedWifiFix = true
                    Handler(Looper.getMainLooper())
                        .postDelayed(RetryTask(this, 2), 5000)

                }

            }
            return
        }

        retryCount++
        state.value = LoadState.LOADING

        // Below the limit, each error schedules a plain retry on the main thread after 2 s.
        Handler(Looper.getMainLooper()).postDelayed(RetryTask(this, 0), 2000)
        logMessage("errors ${retryCount}")
    }
}
