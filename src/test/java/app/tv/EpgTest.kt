/*
 * Reads the EPG of channels from category -2 for a given time window and checks both which
 * programmes come back and which carry the archive flag.
 */
package app.tv

import app.iptv.api.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EpgTest {
    @get:Rule
    val stub = StubServerRule()

    private val day = TimeUnit.DAYS.toMillis(1)
    private val hour = TimeUnit.HOURS.toMillis(1)

    @Test
    fun theWindowKeepsProgrammesStartingInIt() {
        val tv = stub.login().tv
        val first = tv.getChannels(false).value!!.first { it.category.id == -2 }.channels[0]
        // Truncating to whole days gives midnight UTC of the current day, the origin of the
        // offsets below.
        val today = System.currentTimeMillis() / day * day
        val programmes = tv.getEpg(first, today, today + day).value!!
        // Starts relative to that midnight: 0, 6, 7, 12, 13 and 18 hours.
        assertEquals(listOf(0L, 6 * hour, 7 * hour, 12 * hour, 13 * hour, 18 * hour), programmes.map { it.start - today })
        // The window is half-open: the programme starting at its end is not in it.
        assertEquals(1, tv.getEpg(first, today, today + 6 * hour).value!!.size)
    }

    @Test
    fun archiveFlagsCoverTheCatchUpDaysUpToTheShift() {
        val tv = stub.login().tv
        val all = tv.getChannels(false).value!!.first { it.category.id == -2 }.channels
        val now = System.currentTimeMillis()
        for (channel in all.filter { it.hasArchive }) {
            val programmes = tv.getEpg(channel, now - 7 * day, now + day).value!!
            assertTrue(programmes.isNotEmpty())
            // A programme is flagged exactly when it starts in [now − archiveDays, now − shift).
            // With 3 days and a shift of 2 hours, that runs from 72 h ago to 2 h ago.
            val from = now - channel.archiveDays * day
            val until = now - channel.shift * hour
            for (epg in programmes) {
                assertEquals("${channel.title} ${epg.start}", epg.start in from until until, epg.flagged)
            }
        }
    }
}
