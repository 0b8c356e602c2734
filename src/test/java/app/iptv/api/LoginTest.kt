/*
 * Stub-server tests of login: what a good login brings, how refusals are reported, and that the
 * login screen's view model saves credentials only after success.
 */
package app.iptv.api

import app.core.AppGlobals
import app.state.ErrorType
import app.state.LoadState
import content.ContentViewModel
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun goodLoginBringsTheAccountSessionAndDealer() {
        val api = AppGlobals.api
        val settings = api.authorize("demo", "1111").value!!
        assertEquals("0000", api.getSession().token)
        assertEquals("2030-01-01", api.getSession().expiry)
        assertEquals(setOf("101", "103"), api.favoriteIds)
        assertEquals(listOf("Base", "Extended"), api.tariffs.map { it.name })
        // The EPG server is the stub's base address followed by a path with one %s slot.
        assertEquals(stub.server.base() + "/epg/%s.json", settings.provider.epgServer)
        assertEquals("Demo TV", AppGlobals.config.getDealerConfig()!!.name)
    }

    @Test
    fun refusedLoginsSayWhyAndOpenNoSession() {
        val api = AppGlobals.api
        assertEquals(ErrorType.INCORRECT_PASSWORD, api.authorize("demo", "2222").errorCode)
        assertEquals(ErrorType.BLOCKED_BY_ADMIN, api.authorize("blocked", "1111").errorCode)
        assertEquals(ErrorType.NO_MONEY, api.authorize("debtor", "1111").errorCode)
        // After three refusals, no session has been opened.
        assertNull(api.session)
    }

    @Test
    fun loginScreenSavesOnlyAGoodLogin() {
        val model = ContentViewModel(RuntimeEnvironment.getApplication())
        model.login.set("demo")
        model.password.set("1234")
        model.authorize()
        // A wrong password ends in ERROR, with its cause in error, and nothing is stored.
        assertEquals(LoadState.ERROR, settle(model))
        assertEquals(ErrorType.INCORRECT_PASSWORD, model.error.value!!.code)
        assertNull(AppGlobals.config.getLogin())

        model.password.set("1111")
        model.authorize()
        // The correct password reaches COMPLETE, and only then are the login and password saved in
        // the preferences.
        assertEquals(LoadState.COMPLETE, settle(model))
        assertEquals("demo", AppGlobals.config.getLogin())
        assertEquals("1111", AppGlobals.config.prefs.getString("password", null))
    }

    /**
     * Polls for at most 10 s of real time while the state is LOADING, idling the main looper so
     * posted results arrive. On timeout it returns LOADING itself.
     */
    private fun settle(model: ContentViewModel): LoadState? {
        val deadline = System.currentTimeMillis() + 10000
        while (model.loadState.value == LoadState.LOADING && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return model.loadState.value
    }
}
