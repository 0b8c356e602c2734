/*
 * Gson type token that keeps the generic List<Movie> type at runtime.
 */
package by.renvitro.iptv.store

import by.renvitro.iptv.beans.Movie

import com.google.gson.reflect.TypeToken

class FavoriteMoviesType : TypeToken<List<Movie>>()
