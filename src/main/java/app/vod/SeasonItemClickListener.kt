/*
 * Drives a two-level series picker. Clicking a season fills the episode list with a highlighting
 * adapter and installs a kind 1 listener for that list, and clicking an episode then starts
 * loading it. The season listener's highlight list is passed on and becomes both the episode
 * listener's seriesPositions and the adapter's highlightPositions, so updating it in place changes
 * what is drawn. Once an episode is picked, the series dialog is hidden, not dismissed.
 */
package app.vod

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import app.callbacks.DismissListener
import app.search.UiUtils
import app.ui3.InfoBase
import app.ui3.TranslationBase
import by.renvitro.iptv.beans.Episode
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.beans.Season
import com.stick.plugin.R

// kind 0 handles a click in the season list, kind 1 a click in the episode list
internal class SeasonItemClickListener private constructor(
    private val kind: Int,
    val seriesPositions: ArrayList<Int>,
    val adapterOrBinding: Any,
    val list: List<*>?,
    val movie: Movie,
    val vodFragment: VodFragment,
    private val seriesDialog: Dialog,
    private val seasonName: String?,
    private val episodeId: String?
) : AdapterView.OnItemClickListener {

    /**
     * Episode-list listener: adapter must be the one drawing the episodes, and positions must be
     * its highlight list.
     */
    constructor(
        positions: ArrayList<Int>,
        adapter: HighlightArrayAdapter,
        episodes: List<Episode>,
        movie: Movie,
        vodFragment: VodFragment,
        dialog: Dialog,
        seasonName: String?,
        episodeId: String?
    ) : this(1, positions, adapter, episodes, movie, vodFragment, dialog, seasonName, episodeId)

    /**
     * Season-list listener: seasons may be null, but onItemClick then throws on the !! access.
     */
    constructor(
        seasons: List<Season>?,
        vodFragment: VodFragment,
        movie: Movie,
        positions: ArrayList<Int>,
        seasonName: String?,
        infoBase: InfoBase,
        episodeId: String?,
        dialog: Dialog
    ) : this(0, positions, infoBase, seasons, movie, vodFragment, dialog, seasonName, episodeId)

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {
        if (this.kind == 0) {
            val infoBase = adapterOrBinding as InfoBase
            val season = list!!.get(i) as Season
            val (seasonId, seasonTitle, episodes) = season
            val title = movie.title
            // The season title is dropped when VodFragment.matchesAllWords reports a match against
            // the movie title.
            val displayTitle = if (VodFragment.matchesAllWords(title, seasonTitle)) "" else seasonTitle
            val arrayList = ArrayList<String?>(episodes.size)
            val iterator = episodes.iterator()
            while (iterator.hasNext()) {
                arrayList.add(iterator.next().name)
            }
            val arrayList2 = ArrayList<Int>()
            // A season whose position is in seriesPositions gets every episode highlighted.
            if (seriesPositions.contains(i)) {
                var i2 = 0
                while (i2 < episodes.size) {
                    arrayList2.add(i2)
                    i2++
                }
            } else if (seasonId == seasonName) {
                // Highlight the episodes before the current one
                // This is a linear search for episodeId; -1 means not found, and then nothing is
                // highlighted. For episode ids a, b, c and episodeId c, the index is 2, so
                // episodes 0 and 1 are highlighted.
                var indexOfFirst = 0
                while (true) {
                    if (indexOfFirst >= episodes.size) {
                        indexOfFirst = -1
                        break
                    }
                    if (episodes.get(indexOfFirst).id == episodeId) {
                        break
                    }
                    indexOfFirst++
                }
                if (indexOfFirst > -1) {
                    for (i3 in 0 until indexOfFirst) {
                        arrayList2.add(i3)
                    }
                }
            }
            val episodeList = infoBase.episodeList
            val highlightArrayAdapter = HighlightArrayAdapter(episodeList.getContext(), R.layout.item_play, arrayList, arrayList2)
            episodeList.setAdapter(highlightArrayAdapter)
            // Scrolls to the first episode after the highlighted run, so with 0 and 1 highlighted
            // out of five, row 2 is selected. It is skipped when no episode or every episode is
            // highlighted, since the latter would point past the end.
            if (arrayList2.size > 0 && arrayList2.size < episodes.size) {
                episodeList.setSelection(arrayList2.get(arrayList2.size - 1) + 1)
            }
            // seasonId goes in as the new listener's seasonName, and displayTitle as its
            // episodeId.
            episodeList.setOnItemClickListener(SeasonItemClickListener(arrayList2, highlightArrayAdapter, episodes, movie, vodFragment, seriesDialog, seasonId, displayTitle))
        } else {
            val arrayAdapter2 = adapterOrBinding as HighlightArrayAdapter
            val arrayList3 = seriesPositions
            // Rewrites the shared list in place to hold 0 through i, so clicking row 3 highlights
            // rows 0 to 3 once the adapter redraws.
            arrayList3.clear()
            var i4 = 0
            while (i4 <= i) {
                arrayList3.add(i4)
                i4++
            }
            arrayAdapter2.notifyDataSetChanged()
            val episodes = list as List<Episode>
            val episode = episodes.get(i)
            val (episodeKey, episodeLabel) = episode
            // When an original is available, a transparent dialog asks first, and each button
            // builds a TranslationClickListener that differs only in its final 0 or 1. Otherwise
            // the episode loads at once.
            if (movie.hasOriginal) {
                val binding = TranslationBase.inflate(LayoutInflater.from(vodFragment.requireActivity()))
                val create =
                    UiUtils.createTransparentDialog(vodFragment.requireActivity(), binding.root)
                binding.translationButton.setOnClickListener(TranslationClickListener(create, vodFragment, movie, seasonName, episodeKey, episodeId, episodeLabel, i, episodes, 0))
                binding.originalButton.setOnClickListener(TranslationClickListener(create, vodFragment, movie, seasonName, episodeKey, episodeId, episodeLabel, i, episodes, 1))
            } else {
                // Throws if seasonName or episodeId is null.
                VodFragment.loadEpisode(i, movie, seasonName!!, episodeKey, episodeId!!, episodeLabel, episodes, vodFragment, false)
            }
            // hide keeps the dialog object alive for the fragment, and the dismiss listener set
            // afterwards applies when it is later dismissed.
            vodFragment.dialog = seriesDialog
            seriesDialog.hide()
            seriesDialog.setOnDismissListener(DismissListener(1, vodFragment))
        }
    }
}
