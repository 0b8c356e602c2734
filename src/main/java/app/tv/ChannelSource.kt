/*
 * Declares what a channel backend must provide. Categories and the archive default to empty lists.
 * Channels, stream addresses, programmes, EPG search and clear have no defaults and must be
 * implemented.
 */
package app.tv

import app.data.Category
import app.data.Channel
import app.iptv.api.ApiResult

/** A provider of channels, programmes and stream addresses. */
interface ChannelSource {
    fun getCategories(): MutableList<Category> = mutableListOf()

    fun getChannels(forceRefresh: Boolean): ApiResult<Any?>

    fun getStreamUrl(channel: Channel, archiveTs: Long, parentPass: String?): ApiResult<Any?>

    fun getEpg(channel: Channel, utcStart: Long, utcStop: Long): ApiResult<Any?>

    fun getArchive(): List<Channel> = emptyList()

    fun searchEpg(text: String): ApiResult<Any?>

    fun clear()
}
