package app.movie

import by.renvitro.iptv.beans.Episode
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.beans.Season
import by.renvitro.parser.MovieInfo
import by.renvitro.parser.Parser

object MovieMapper {
    /**
     * The app's Movie of a parser's MovieInfo: a film gets its stream (and the original one), a
     * series the seasons of its default translation. A list item has neither until it is loaded.
     */
    @JvmStatic
    fun toMovie(info: MovieInfo, parser: Parser, `protected`: Boolean): Movie {
        val film = info.streams != null
        return Movie(
            info.id, info.name, info.descriptionInfo, info.info, `protected` || info.`protected`, info.img,
            info.seasons?.let { translations ->
                parser.selectSeason(translations, false).episodes.map { season ->
                    Season(season.id, season.name, season.episodes.map { Episode(it.id, it.name) })
                }
            },
            info.extInfo, if (film) parser.processStreams(info, false) else null, info.trailer,
            hasOriginal = info.hasEnglish,
            originalUrl = if (film && info.hasEnglish) parser.processStreams(info, true) else null
        )
    }
}
