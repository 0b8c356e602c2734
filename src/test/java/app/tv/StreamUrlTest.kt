/*
 * Asks for the stream addresses of the logged-in account's channels: a locked channel with a wrong
 * and with an accepted code, and an archive address.
 */
package app.tv

import app.iptv.api.StubServerRule
import app.state.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreamUrlTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun aLockedChannelPlaysOnlyWithTheParentalCode() {
        val api = stub.login()
        val locked = api.tv.getChannels(false).value!!.flatMap { it.channels }.first { it.locked }
        assertEquals(ErrorType.INCORRECT_PARENT_PASS, api.tv.getStreamUrl(locked, 0, "1234").errorCode)
        // The session token passed as the code is accepted, giving the server's /live/<id>.m3u8
        // address.
        assertEquals(stub.server.base() + "/live/${locked.id}.m3u8", api.tv.getStreamUrl(locked, 0, api.getSession().token).value)
    }

    @Test
    fun anArchiveAddressCarriesTheStartAndNowInSeconds() {
        val api = stub.login()
        val channel = api.tv.getChannels(false).value!!.first { it.category.id == -2 }.channels[0]
        // 90_500 ms becomes utc=90, because the start is truncated to whole seconds.
        val url = api.tv.getStreamUrl(channel, 90_500L, null).value!!
        val lutc = url.substringAfter("&lutc=").toLong()
        assertTrue(url.startsWith(channel.url + "?utc=90&lutc="))
        // lutc is compared with the test's own clock, allowing 5 s of difference.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - lutc) < 5)
    }
}
