package app.vod

import android.app.Dialog
import android.view.View
import by.renvitro.iptv.beans.Episode
import by.renvitro.iptv.beans.Movie

/** The translation dialog's buttons: kind 0 plays the episode dubbed, kind 1 in the original. */
class TranslationClickListener(
    val dialog: Dialog, val fragment: VodFragment, val movie: Movie, val seasonId: String?, val episodeId: String,
    val seasonTitle: String?, val episodeTitle: String, val index: Int, val episodes: List<Episode>, val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        VodFragment.loadEpisode(index, movie, seasonId!!, episodeId, seasonTitle!!, episodeTitle, episodes, fragment, kind == 1)
    }
}
