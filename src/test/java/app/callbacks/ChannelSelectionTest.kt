/*
 * Tests the channel view model's selection over five channel items, and matching a group by its
 * category.
 */
package app.callbacks

import app.core.AppGlobals
import app.data.Category
import app.data.Channel
import app.data.ChannelGroup
import app.vod2.ChannelItem
import app.vod2.GroupItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelSelectionTest {
    private lateinit var viewModel: ChannelViewModel

    /**
     * Channel n has "n" as its number, which is the value selectedChannel is checked against.
     */
    private fun channel(n: Int) = Channel("$n", "$n", null, "ch$n", 0, "", "", 0, false, false)

    @Before
    fun setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
        viewModel = ChannelViewModel(RuntimeEnvironment.getApplication())
        viewModel.channelItems.addAll((1..5).map { ChannelItem(channel(it)) })
    }

    private fun selected() = viewModel.channelItems.indices.filter { viewModel.channelItems[it].selected.get() }

    @Test
    fun oneStepWrapsAroundTheListAndLongerStepsStopAtItsEnds() {
        // Each call moves from the last result, giving 0, 4, 0, 4, 0 over five items: a step of 1
        // wraps across the ends, and a step of 9 stops at index 0 or 4.
        assertEquals(0, viewModel.moveChannelSelection(1))
        assertEquals(4, viewModel.moveChannelSelection(1))
        assertEquals(0, viewModel.wrapChannelSelection(1))
        assertEquals(4, viewModel.wrapChannelSelection(9))
        assertEquals(0, viewModel.moveChannelSelection(9))
        // After all the moves, only one item has its selected flag set.
        assertEquals(listOf(0), selected())
        assertEquals("1", viewModel.selectedChannel.value!!.number)
    }

    @Test
    fun withNoChannelsYetTheSelectionMovesNowhere() {
        // With the list cleared, both calls must leave selectedChannel null rather than fail.
        viewModel.channelItems.clear()
        viewModel.moveChannelSelection(1)
        viewModel.wrapChannelSelection(1)
        assertEquals(null, viewModel.selectedChannel.value)
    }

    @Test
    fun aGroupIsMatchedByItsCategoryId() {
        val news = Category("News", 2, 2, null)
        viewModel.groupItems.addAll(listOf(GroupItem(ChannelGroup(Category("All", 1, 1, null), emptyList())), GroupItem(ChannelGroup(news, emptyList()))))
        // The argument differs in name and channel list, yet index 1 is found, and selectedGroup
        // keeps the listed group's name.
        viewModel.selectGroup(ChannelGroup(news.copy(name = "Новости"), listOf(channel(1))))
        assertEquals(1, viewModel.getSelectedGroupIndex())
        assertEquals("News", viewModel.selectedGroup.value!!.category.name)
    }
}
