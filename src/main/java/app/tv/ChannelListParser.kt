/*
 * Parses an M3U stream into categories, stores the parsed categories in the repository in sorted
 * order, and returns a map whose first entries are synthetic categories built from localized
 * strings. In favorites-only mode the result holds only the favorites category. Otherwise it holds
 * favorites, then all unlocked channels, then an optional search entry with no channels, then
 * every parsed category.
 */
package app.tv

import app.data.Category
import app.data.Channel
import app.iptv.api.StreamParser
import app.playlist.M3uParser
import app.search.AppUtils
import app.sorting.ChannelOrderComparator
import com.stick.plugin.R
import java.io.InputStream

/**
 * Парсер списка каналов, который добавляет в начало списка категорию избранного,
 * а в полном режиме также все каналы и, если включено в настройках, поиск.
 */
class ChannelListParser(
    private val repository: ChannelRepository,
    private val favoritesOnly: Boolean,
    private val favoriteIds: Set<String>
) : StreamParser {
    override fun parse(inputStream: InputStream?): Map<Category, List<Channel>> {
        // The `!!` throws NullPointerException on a null stream, and that exception reaches the
        // caller of parse.
        val map = M3uParser.parse(inputStream!!, false, repository.settings.locale)
        // Clears and refills the repository's shared list, so the list reflects this parse even in
        // favorites-only mode, where the parsed categories are left out of the returned map.
        repository.categories.clear()
        repository.categories.addAll(map.keys.sortedWith(ChannelOrderComparator(7)))
        val favoriteChannels = map.values.flatten()
            .filterTo(mutableSetOf()) { it.id in favoriteIds }
        val playableChannels = map.values.flatten()
            .filter { !it.locked }
            .toMutableSet()

        // buildMap keeps insertion order, so the synthetic entries always come before the entries
        // added by putAll(map).
        val listOfFakeCategories = buildMap<Category, List<Channel>> {
            if (favoritesOnly) {
                put(
                    Category(AppUtils.getLocalizedText(repository.context, R.string.favorite_channels, repository.settings.locale), -3, -3, "fav"),
                    favoriteChannels.sortedWith(ChannelOrderComparator(8))
                )
                // Leaves only the builder lambda, so the map built so far, holding just favorites,
                // is still returned.
                return@buildMap
            }
            put(
                Category(AppUtils.getLocalizedText(repository.context, R.string.favorite_channels, repository.settings.locale), -3, -3, "fav"),
                favoriteChannels.sortedWith(ChannelOrderComparator(9))
            )
            put(
                Category(AppUtils.getLocalizedText(repository.context, R.string.all_channels, repository.settings.locale), -2, -2, "all_channels"),
                playableChannels.sortedWith(ChannelOrderComparator(10))
            )
            if (repository.settings.showSearch) {
                put(
                    Category(AppUtils.getLocalizedText(repository.context, R.string.search, repository.settings.locale), -1, -1, "search"),
                    emptyList()
                )
            }
            putAll(map)
        }
        return listOfFakeCategories
    }
}
