package app.tv

import app.data.Category
import app.data.Channel
import app.iptv.api.ApiResult

/**
 * A provider of channels, programmes and stream addresses. The two providers name some calls
 * differently (getChannels / getChannelGroups, getEpg / getPrograms, searchEpg / search); each
 * name falls back on its twin, so a provider implements one of them.
 */
interface ChannelSource {
    fun getCategories(): MutableList<Category> = mutableListOf()

    fun getChannels(forceRefresh: Boolean): ApiResult<Any?> = getChannelGroups(forceRefresh)

    fun getChannelGroups(some: Boolean): ApiResult<Any?> = getChannels(some)

    fun request(forceRefresh: Boolean): ApiResult<Any?> = getChannels(forceRefresh)

    fun getStreamUrl(channel: Channel, archiveTs: Long, parentPass: String?): ApiResult<Any?>

    fun getPlayUrl(channel: Channel, archiveTs: Long, parentPass: String?): ApiResult<Any?> =
        getStreamUrl(channel, archiveTs, parentPass)

    fun getEpg(channel: Channel, utcStart: Long, utcStop: Long): ApiResult<Any?> = getPrograms(channel, utcStart, utcStop)

    fun getPrograms(channel: Channel, day: Long, currentTs: Long): ApiResult<Any?> = getEpg(channel, day, currentTs)

    fun getArchive(): List<Channel> = emptyList()

    fun searchEpg(text: String): ApiResult<Any?> = search(text)

    fun search(text: String): ApiResult<Any?> = searchEpg(text)

    fun clear()
}
