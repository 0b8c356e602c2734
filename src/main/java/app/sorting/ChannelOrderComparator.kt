package app.sorting

import app.data.Category
import app.data.Channel
import app.data.Epg

/**
 * Orders of the channel lists, by kind: 7 categories by their place in the playlist; 11 EPG
 * search results (channel, programme) by start time, then channel number; every other kind
 * channels by number (numbers compare as numbers), then title.
 */
class ChannelOrderComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        7 -> (a as Category).ordinal.compareTo((b as Category).ordinal)
        11 -> {
            val first = a as Pair<*, *>
            val second = b as Pair<*, *>
            (first.second as Epg).start.compareTo((second.second as Epg).start)
                .takeIf { it != 0 } ?: channels.compare(first.first as Channel, second.first as Channel)
        }
        else -> channels.compare(a as Channel, b as Channel)
    }

    companion object {
        private val channels = compareBy<Channel>({ it.number.toIntOrNull() ?: Int.MAX_VALUE }, { it.number }, { it.title })
    }
}
