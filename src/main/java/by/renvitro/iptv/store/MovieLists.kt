package by.renvitro.iptv.store

import android.content.Context
import app.core.AppGlobals
import by.renvitro.iptv.beans.Movie
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// The movie lists kept on the device for each VOD source: the watch history and the favourites,
// newest first, as Gson text in the "movies" preferences.

private val gson = Gson()

private fun load(context: Context, name: String, type: TypeToken<List<Movie>>): List<Movie> =
    context.getSharedPreferences("movies", Context.MODE_PRIVATE).getString(name, null)?.let { gson.fromJson(it, type.type) } ?: emptyList()

private fun save(context: Context, name: String, movies: List<Movie>) =
    context.getSharedPreferences("movies", Context.MODE_PRIVATE).edit().putString(name, gson.toJson(movies)).apply()

/** The key a VOD source's lists are kept under: its id. */
fun AppGlobals.resolveKey(id: String) = id

fun AppGlobals.loadVodList(context: Context, key: String) = load(context, "history_$key", HistoryMoviesType())

fun AppGlobals.saveVodList(context: Context, movies: List<Movie>, key: String) = save(context, "history_$key", movies)

fun AppGlobals.loadFavoritesList(context: Context, key: String) = load(context, "favorites_$key", FavoriteMoviesType())

fun AppGlobals.saveFavoritesList(context: Context, movies: List<Movie>, key: String) = save(context, "favorites_$key", movies)
