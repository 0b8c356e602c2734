/*
 * Runs three searches for the "family" account. After each one it polls the server's vod_search
 * value and the local list until both hold what is expected. The server copy is first seeded with
 * "маяк" by a GET carrying vod_search, and the test expects that entry to be merged into the local
 * list.
 */
package app.search

import android.os.Looper
import app.core.AppGlobals
import app.iptv.api.HttpClient
import app.iptv.api.StubServerRule
import app.repository.onSearch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun searchesGoNewestFirstOnceEachToTheServerAndTheServersOnesComeIn() {
        val client = stub.login("family", "2222")
        val params = "${stub.server.base()}/family/2222/accAddParams.json"
        // Another box of the account searched before.
        HttpClient.get("$params?vod_search=" + URLEncoder.encode("маяк", "UTF-8"))
        // Each pair is a query and the server string expected after it, newest first and joined by
        // the separator; searching "город" again leaves that string unchanged.
        for ((query, saved) in listOf("город" to "город␝маяк", "рейс" to "рейс␝город␝маяк", "город" to "рейс␝город␝маяк")) {
            AppGlobals.config.addSearch(query)
            client.onSearch(query)
            val until = System.currentTimeMillis() + 10_000
            // The task saves the server's copy, then adds its searches to the local list.
            while (JSONObject(HttpClient.get(params)).getJSONObject("data").optString("vod_search") != saved ||
                !AppGlobals.config.getSearches().containsAll(saved.split("␝"))) {
                // The 10 s deadline fails the test with "no server copy" rather than looping
                // forever; idling the main looper lets posted results land.
                check(System.currentTimeMillis() < until) { "no server copy" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        assertEquals(listOf("рейс", "маяк", "город"), AppGlobals.config.getSearches())
    }
}
