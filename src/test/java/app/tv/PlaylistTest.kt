package app.tv

import app.core.AppGlobals
import app.data.ChannelGroup
import app.iptv.api.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    @get:Rule
    val stub = StubServerRule()

    private fun channels(login: String = "demo", password: String = "1111"): List<ChannelGroup> =
        stub.login(login, password).tv.getChannels(false).value!!

    @Test
    fun groupsComeFromTheHeaderAfterTheSyntheticOnesWithRadioAfterGroup7() {
        val groups = channels()
        // Group 3 holds only a channel of another tariff, so it is empty and dropped.
        assertEquals(listOf(-3, -2, -1, 1, 2, 7, Int.MAX_VALUE, 9, 4), groups.map { it.category.id })
        assertEquals("Общие", groups[3].category.name)
        assertEquals(listOf("1", "3"), groups[0].channels.map { it.number })
        // All channels: locked ones are left out, and number 6 is blocked for the account.
        assertEquals(listOf("1", "2", "3"), groups[1].channels.map { it.number })
        assertEquals(listOf("901", "902"), groups[6].channels.map { it.number })
        assertTrue(groups[6].channels.all { it.isAudio })
        assertEquals(emptyList<String>(), groups.last().channels.map { it.number })
    }

    @Test
    fun theHeaderNamesGroupsInTheAccountsLanguage() {
        val groups = channels("family", "2222")
        // No search group for this account, group 4 is blocked, the sport channel is in its tariff.
        assertEquals(listOf(-3, -2, 1, 2, 7, Int.MAX_VALUE, 9, 3), groups.map { it.category.id })
        assertEquals("General", groups[2].category.name)
    }

    @Test
    fun adultAndDisabledGroupsAreHidden() {
        AppGlobals.config.prefs.edit().putBoolean("hide_r_18", true).commit()
        AppGlobals.config.saveDisabledCategories(setOf(4))
        assertEquals(listOf(-3, -2, -1, 1, 2, 7, Int.MAX_VALUE), channels().map { it.category.id })
    }

    @Test
    fun favouritesOnlyModeListsJustTheFavourites() {
        AppGlobals.config.prefs.edit().putBoolean("show_fav_only", true).commit()
        val groups = channels()
        assertEquals(listOf(-3), groups.map { it.category.id })
        assertEquals(listOf("101", "103"), groups[0].channels.map { it.id })
    }
}
