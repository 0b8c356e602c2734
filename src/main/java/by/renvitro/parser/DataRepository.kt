/*
 * Storage for movies, string values by key, and a movie URL looked up by id; each lookup may
 * return null.
 */
package by.renvitro.parser

interface DataRepository {
    @Throws(CloneNotSupportedException::class)
    fun addMovie(movieInfo: MovieInfo)
    fun getData(key: String): String?
    fun setData(key: String, value: String)
    fun getMovieUrl(id: String): String?
}
