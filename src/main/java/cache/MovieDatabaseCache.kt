package cache

import by.renvitro.iptv.vod.impl.database.MovieDatabase

/** The open movie databases by VOD source id. */
object MovieDatabaseCache {
    val databases = HashMap<String, MovieDatabase>()
}
