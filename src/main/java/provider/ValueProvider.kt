package provider

import android.content.Context
import androidx.room.Room
import app.core.AppGlobals
import by.renvitro.iptv.vod.impl.database.MovieDatabase
import by.renvitro.parser.DataRepository
import by.renvitro.parser.MovieInfo
import cache.MovieDatabaseCache

/**
 * What a VOD source's parser keeps: each listed movie's page link in the source's movie database
 * ("movies" for the id "hd", "movies_<id>" for the others), other values in the source's
 * preferences.
 */
class ValueProvider(val app: Context, val id: String) : DataRepository {
    private val values = app.getSharedPreferences("parser_$id", Context.MODE_PRIVATE)

    /** One database per id, opened once and shared. */
    val database: MovieDatabase
        get() = synchronized(MovieDatabaseCache) {
            MovieDatabaseCache.databases.getOrPut(id) {
                Room.databaseBuilder(app.applicationContext, MovieDatabase::class.java, if (id == "hd") "movies" else "movies_$id").build()
            }
        }

    override fun addMovie(movieInfo: MovieInfo) = database.getMovieDao().insert(movieInfo.id, movieInfo.link)

    /** The movie's page link, or "" when the id was never listed. */
    override fun getMovieUrl(id: String): String = database.getMovieDao().getLink(id) ?: ""

    override fun getData(key: String): String? = values.getString(key, null)

    override fun setData(key: String, value: String) = values.edit().putString(key, value).apply()

}
