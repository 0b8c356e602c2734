/*
 * Stores user settings in the private "app" SharedPreferences file. Each getter reads a key with a
 * fallback default, and each setter writes through the edit extension, which applies
 * asynchronously unless commit = true is passed. Favorites live either in preferences or behind
 * AppGlobals.api, chosen on each call by the use_local_favorites flag, so get and save follow the
 * same flag. The properties at the end only forward to the getter functions.
 */
package app.settings

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.AppGlobals
import app.callback.ActionCallback
import app.data.DealerConfig
import app.iptv.api.HttpClient
import app.compat.ReflectionCompat
import java.util.UUID

class AppPrefs(val context: Application) {
    val prefs: SharedPreferences = context.applicationContext.getSharedPreferences("app", Context.MODE_PRIVATE)

    fun getLogin(): String? {
        return prefs.getString("login", null)
    }

    fun setLogin(login: String) {
        prefs.edit {
            putString("login", login)
        }
        // The user id joins login and the device id with a slash, e.g. "user1/" followed by the
        // UUID; calling getOrCreateUuid here may create and store that id first.
        HttpClient.setUserId("${login}/${getOrCreateUuid()}")
    }



    fun isVodSynced(): Boolean{
        return prefs.getBoolean("isVodSynced", false)
    }

    fun setVodSynced(){
        prefs.edit {
            putBoolean("isVodSynced", true)
        }
    }

    fun getServerEd(): Int{
        return prefs.getInt("server_ed", 0);
    }

    /**
     * String sets are the only set type preferences hold, so each id is written as its decimal
     * text and parsed back by getDisabledCategories.
     */
    fun saveDisabledCategories(disabledCategories: Set<Int>) {
        prefs.edit {
            val temp = mutableSetOf<String>()
            disabledCategories.forEach {
                temp.add(it.toString())
            }
            putStringSet("disabled_categories", temp)
        }
    }

    fun getDisabledCategories(): Set<Int> {
        val res = mutableSetOf<Int>()
        val stored = prefs.getStringSet("disabled_categories", emptySet())!!
        // toInt throws NumberFormatException on any stored entry that is not a whole number.
        stored.forEach {
            res.add(it.toInt())
        }
        return res
    }


    /**
     * The newest search goes first and an exact duplicate is skipped, e.g. stored b,a plus c
     * becomes c,b,a joined by the U+241D character; the list has no length limit.
     */
    fun addSearch(text: String){
        val searches = getSearches()
        if (!searches.contains(text)){
            val searchesPlus = searches.toMutableList();
            searchesPlus.add(0, text);
            prefs.edit {
                putString("searches", searchesPlus.joinToString("\u241D"))
            }
        }
    }

    fun getSearches(): List<String> {
        val stored = prefs.getString("searches", null)
        return stored?.split("\u241d") ?:  emptyList<String>()
    }

    fun getFavorites(): Set<String> {
        return if (isLocalFavorites()){
            prefs.getStringSet("favoritChannels", emptySet())!!
        } else {
            AppGlobals.api.favoriteIds
        }
    }

    fun addFavorite(channelId: String){
        // A mutable copy is taken because the set returned by getStringSet must not be modified in
        // place.
        val favorites = getFavorites().toMutableSet()
        favorites.add(channelId)
        saveFavorites(favorites)
    }

    fun isFavorite(channelId: String): Boolean{
        return getFavorites().contains(channelId)
    }

    fun getMoviePosition(id: String): Long {
        return prefs.getLong("movie_position_${id}", 0L)
    }

    fun saveMoviePosition(id: String, position: Long) {
        prefs.edit(commit = true) {
            putLong("movie_position_$id", position)
        }
    }



    fun removeFavorite(channelId: String){
        val favorites = getFavorites().toMutableSet()
        favorites.remove(channelId)
        saveFavorites(favorites)
    }

    /**
     * Only removes the local key; favorites held by the api are untouched.
     */
    fun clearFavorites(){
        prefs.edit {
            remove("favoritChannels")
        }
    }


    fun setHideInfo(hide: Boolean) =
        prefs.edit {
            putBoolean("is_hide_info", hide)
        }

    fun saveDealerConfig(dealerConfig: DealerConfig) {
        prefs.edit(commit = true) {
            putString("server_main", dealerConfig.mainServer)
            putString("server_vod", dealerConfig.vodServer)
            putString("server_epg", dealerConfig.epgServer)
            putString("dialer_logo", dealerConfig.logo)
            putString("dialer_name", dealerConfig.name)
            putString("dialer_phone", dealerConfig.phone)
            putString("dialer_id", dealerConfig.id)
            putBoolean("dialer_radio", dealerConfig.radio)
            putString("dialer_description", dealerConfig.description)
        }
    }

    fun getDealerConfig(): DealerConfig? {
        // The presence of server_main marks a saved config, and the other required keys are then
        // assumed present; each !! throws if one is missing, while description may be null.
        if (prefs.contains("server_main")) {
            return DealerConfig(
                prefs.getString("dialer_id", null)!!,
                prefs.getString("dialer_name", null)!!,
                prefs.getString("dialer_logo", null)!!,
                prefs.getString("dialer_phone", null)!!,
                prefs.getString("server_main", null)!!,
                prefs.getString("server_vod", null)!!,
                prefs.getString("server_epg", null)!!,
                prefs.getBoolean("dialer_radio", false),
                prefs.getString("dialer_description", null)
            )
        } else {
            return null
        }
    }


    fun setLocale(locale: String) {
        prefs.edit {
            putString("locale", locale)
        }
    }

    fun saveFavorites(favorites: Set<String>){
        if (isLocalFavorites()){
            prefs.edit {
                putStringSet("favoritChannels", favorites)
            }
        } else {
            // Remote favorites are sent through ReflectionCompat.execute with two ActionCallback
            // instances, and nothing is written locally.
            ReflectionCompat.execute({ AppGlobals.api.saveFavorites(favorites) }, ActionCallback(2), ActionCallback(3))
        }
    }

    fun isLocalFavorites(): Boolean = prefs.getBoolean("use_local_favorites", false)

    fun saveSeriesInfo(movieId: String, seasonId: String, episodeId: String, original: String) {
        prefs.edit {
            putString("seriesInfo_$movieId", "$seasonId:$episodeId:$original")
        }
    }

    /**
     * Reads the colon-joined record from saveSeriesInfo, e.g. "2:5:true" gives 2, 5, true, and a
     * two-part "2:5" gets "false" as its third value; a missing record gives three empty strings.
     */
    fun getSeriesInfo(id: String): Array<String> {
        val data = prefs.getString("seriesInfo_$id", null)
        if (data != null) {
            val parts = data.split(":").toTypedArray()
            return arrayOf(parts[0], parts[1], if (parts.size > 2) parts[2] else "false")
        } else {
            return arrayOf("", "", "")
        }
    }

    /**
     * JvmName gives Java callers distinct getter names, since the default names for favorites,
     * disabledCategories and isLocalFavorites would clash with the functions of the same
     * signature.
     */
    @get:JvmName("favoritesSet")
    val favorites get() = getFavorites()

    @get:JvmName("disabledCategoriesSet")
    val disabledCategories get() = getDisabledCategories()

    @get:JvmName("localFavorites")
    val isLocalFavorites get() = isLocalFavorites()

    @get:JvmName("continuePopup")
    val shouldShowContinuePopup get() = shouldShowContinuePopup()

    fun getOrCreateUuid(): String {
        var uuid = prefs.getString("uuid", null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            // Committed synchronously so one id is stored before it is returned, and later calls
            // reuse it.
            prefs.edit(commit = true) {
                putString("uuid", uuid)
            }
        }
        return uuid
    }



    fun saveLastChannel(lastChannelTime: Long, lastChannelGroup: String?, lastChannelName: String?) {
        prefs.edit(commit = true) {
            // Passing null to putString removes that key, so a null name or group clears the
            // earlier value.
            putString("last_channel_str", lastChannelName)
            putLong("last_channel_time_str", lastChannelTime)
            putString("last_channel_group_str", lastChannelGroup)
        }
    }
    fun shouldShowContinuePopup(): Boolean {
        // Until show_continue_popup is written, the answer is the showContinuePopup value in
        // AppGlobals.api.settings.
        return prefs.getBoolean("show_continue_popup", AppGlobals.api.settings.showContinuePopup)
    }
}
