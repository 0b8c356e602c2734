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

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun searchesGoNewestFirstOnceEachAndToTheServerWhenSynced() {
        val client = stub.login("family", "2222")
        for (query in listOf("город", "рейс", "город")) {
            AppGlobals.config.addSearch(query)
            client.onSearch(query)
        }
        assertEquals(listOf("рейс", "город"), AppGlobals.config.getSearches())
        val until = System.currentTimeMillis() + 10_000
        while (JSONObject(HttpClient.get("${stub.server.base()}/family/2222/accAddParams.json")).getJSONObject("data")
                .optString("vod_search") != "рейс\u241Dгород") {
            check(System.currentTimeMillis() < until) { "no server copy" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
