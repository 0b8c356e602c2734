package app.vod

import app.data.ChannelEpg
import app.data.TitledItem
import app.data.VodItem
import app.iptv.api.ApiResult
import app.iptv.api.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MovieSearchTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun globalSearchGivesTheFirstHitOfEachVodSourceThenTheChannelsShowingIt() {
        stub.login().tv.getChannels(false)
        @Suppress("UNCHECKED_CAST")
        // Run as the app runs it, off the main thread (the sources' movie databases refuse it).
        val items = (Executors.newSingleThreadExecutor().submit(MovieSearchTask("ночной", 1)).get() as ApiResult<List<TitledItem>>).value!!
        assertEquals(listOf("hd" to "Ночной город", "lm" to "Ночной экспресс"), items.take(2).map { (it as VodItem).vodId to it.title })
        assertTrue(items.size > 2)
        assertTrue(items.drop(2).all { it is ChannelEpg && it.channel.id == "104" && it.title == "Ночной эфир" })
    }
}
