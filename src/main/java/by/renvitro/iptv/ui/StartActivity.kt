/*
 * The main activity builds the start screen, routes event-bus messages to UiUtils handlers and
 * hosts MainFragment. onCreate sets the shared started flag first, so BootReceiver stops
 * relaunching the activity even when the power-off check returns early. Pressing Menu or Info
 * three times in a row opens settings. A new intent recreates the activity from scratch.
 */
package by.renvitro.iptv.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import androidx.databinding.DataBindingUtil

import androidx.appcompat.app.AppCompatActivity

import app.bus.Bus
import app.bus.ChannelEvent
import app.bus.FilesEvent
import bus.PlaybackEvent
import bus.ScreenEvent
import bus.SearchEvent
import bus.SettingsEvent

import by.renvitro.iptv.receivers.PowerOffReceiver

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.stick.plugin.R

import databinding.AcitivtyStartBinding

import main.MainFragment

import app.search.AppUtils
import app.search.UiUtils

class StartActivity : AppCompatActivity() {
    companion object {
        /**
         * BootReceiver reads this flag. onCreate sets it, and nothing here resets it.
         */
        @JvmField
        var started = false
    }

    private var menuKeyPressCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        started = true
        // When PowerOffReceiver reports power-off, the activity stays up with no content, bus
        // subscriptions or fragment.
        if (PowerOffReceiver.poweredOff) {
            return
        }
        if (AppUtils.isSystemApp(this)) {
            AppUtils.runShellCommand("am force-stop com.google.android.youtube.tv")
        }
        // Deletes only direct children of the cache directory; File.delete fails on non-empty
        // subdirectories.
        cacheDir?.listFiles()?.forEach { it.delete() }
        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(this) { }
        DataBindingUtil.setContentView<AcitivtyStartBinding>(this, R.layout.acitivty_start).lifecycleOwner = this

        Bus.subscribe(this, SettingsEvent::class) {
            UiUtils.handleSettings(this)
        }
        Bus.subscribe(this, PlaybackEvent::class) {
            UiUtils.handlePlayback(this)
        }
        Bus.subscribe(this, FilesEvent::class) {
            UiUtils.handleFiles(this, it.files)
        }
        Bus.subscribe(this, ScreenEvent::class) {
            UiUtils.handleScreen()
        }
        Bus.subscribe(this, ChannelEvent::class) { event ->
            val isRadio = event.programmes == null || event.programmes.isEmpty()
            UiUtils.playChannel(event.channel, isRadio, event.programmes, event.date)
        }
        Bus.subscribe(this, SearchEvent::class) {
            UiUtils.handleSearch(this)
        }
        supportFragmentManager.beginTransaction().add(R.id.container, MainFragment()).commit()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_INFO -> {
                menuKeyPressCount++
            }

            else -> {
                menuKeyPressCount = 0
            }
        }
        // For example, Menu, Info, Menu reaches 3 and opens settings, while Menu, Back, Menu
        // leaves the count at 1.
        if (menuKeyPressCount >= 3) {
            menuKeyPressCount = 0
            UiUtils.openSettings(this)
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Finishing and then starting a fresh instance rebuilds the whole screen instead of
        // reusing this one.
        finish()
        startActivity(Intent(this, StartActivity::class.java))
    }
}
