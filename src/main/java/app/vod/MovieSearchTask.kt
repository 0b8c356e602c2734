/*
 * Runs one search for query. Kind 0 fetches movie info; any other kind builds an ApiResult with a
 * list of TitledItem hits. For those other kinds, up to three VOD hits are gathered first, one per
 * enabled category. EPG matches from the TV source come next, and the third VOD hit is kept only
 * when EPG adds nothing.
 */
package app.vod

import app.core.AdsHolder
import app.data.Channel
import app.data.ChannelEpg
import app.data.Epg
import app.data.TitledItem
import app.data.VodItem
import app.iptv.api.ApiResult
import app.model.MoviePage
import app.repository.*

class MovieSearchTask(val query: String, private val kind: Int) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        0 -> AdsHolder.api.getMovieInfo(query)
        else -> {
            val api = AdsHolder.api
            val items = ArrayList<TitledItem>()
            val categories = (api.settings.channelsByGroup.values.flatten())
            // Categories from every group are flattened, then only enabled ones are kept, so a
            // category listed in two groups is searched twice.
            for (category in categories.filter { it in api.settings.enabledCategories }) {
                val repository = VodRepository(api.context, category)
                // When the availability check fails, the category is skipped, but the loop still
                // reaches the size check below.
                if (VodRepository.call { repository.checkAvailable() }.isSuccess()) {
                    repository.query = query
                    // The page is loaded with the query set on the repository, and only the first
                    // movie of that page becomes a VodItem.
                    val result = VodRepository.call { repository.loadPage(-2) }
                    if (result.isSuccess()) {
                        val item = (result.data as MoviePage?)?.movies?.firstOrNull()
                        if (item != null) {
                            items.add(VodItem(category, item.id, item.title))
                        }
                    }
                }
                // The loop stops once three hits exist, for example after categories A, B and C
                // each yield one movie.
                if (items.size > 2) break
            }
            // A third VOD hit is held back so channel results get room first
            val removed = if (items.size > 2) items.removeAt(items.size - 1) else null
            // At most two VOD hits remain here, so EPG is always searched, and every returned pair
            // is appended with no cap.
            if (items.size < 3) {
                val channelSource = api.tv
                val result = channelSource.searchEpg(query)
                if (result.isSuccess()) {
                    val listResult = result.data as List<Pair<Channel, Epg>>?
                    if (listResult != null) {
                        for ((first, second) in listResult) {
                            items.add(ChannelEpg(first, second))
                        }
                    }
                }
            }
            // Example: 2 VOD hits and 0 EPG pairs give size 2, so the held-back hit is restored; 2
            // hits and 1 pair give size 3, so it is dropped.
            if (items.size < 3 && removed != null) {
                items.add(removed)
            }
            ApiResult(items)
        }
    }
}
