/*
 * Stub-server tests of account data held on the server: favourites that survive a new login, and
 * an update list that leads to an APK.
 */
package app.iptv.api

import android.os.Looper
import app.core.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AccountDataTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun favouritesAreKeptOnTheServerForTheNextLogin() {
        val api = stub.login()
        AppGlobals.config.addFavorite("102")
        // The favourite is sent in the background; polling for up to 10 s of real time, while
        // idling the looper, waits until the stub holds it.
        val deadline = System.currentTimeMillis() + 10000
        while ("102" !in api.favoriteIds && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A new login replaces the local favourites with the server's: the two the account started
        // with, plus 102.
        api.authorize("demo", "1111")
        assertEquals(setOf("101", "102", "103"), AppGlobals.config.getFavorites())
    }

    @Test
    fun theUpdateListPointsAtDownloadableApks() {
        val files = IptvClient.loadApkList(AppGlobals.api.basePath + "/update_p.json")
        assertEquals(listOf("com.stick.plugin"), files.map { it.packageName })
        assertEquals(2, files[0].version)
        assertEquals("Новая версия", files[0].descriptions["ru"])
        val apk = URL(files[0].url).readBytes()
        // An APK is a ZIP file, so it starts with the bytes P and K.
        assertTrue(apk.size > 4 && apk[0] == 'P'.code.toByte() && apk[1] == 'K'.code.toByte())
    }
}
