/*
 * Keeps two kinds of data in one SharedPreferences file: the settings of a single ad under "ads_"
 * keys, and heartbeat dates stored as string sets, one set per agent key, each date a yyyy-MM-dd
 * day. The heartbeat methods treat every set-valued entry as an agent's date list. recordHeartBeat
 * adds the day and uses "fire-count" and "last-used-date" to cap the total and to move a same-day
 * date to a new agent. heartBeatsToSend reports all dates except today's, and removeStaleEntries
 * keeps only today's. saveAd and incrementAdRuns maintain the counters that shouldShowAd reads.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.data.AdType
import app.data.Ads
import com.google.firebase.heartbeatinfo.HeartBeatResult
import android.app.Application
import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class AdHeartBeatStore {
    @JvmField
    val prefs: SharedPreferences

    private constructor(preferences: SharedPreferences) {
        prefs = preferences
    }

    constructor(app: Application) : this(
        app.getSharedPreferences(
            "ads",
            Context.MODE_PRIVATE
        )
    )

    /**
     * A null namespace is written into the template as the text "null", so every namespace, null
     * included, gets its own file.
     */
    constructor(app: Context, namespace: String?) : this(
        app.getSharedPreferences(
            "FirebaseHeartBeat$namespace",
            Context.MODE_PRIVATE
        )
    )

    /**
     * Scans every entry and ignores non-set values such as the ad fields. It returns the first
     * agent whose set holds the date; if several sets hold it, the winner depends on the map's
     * iteration order.
     */
    @Synchronized
    fun findKeyForValue(dateToFind: String): String? {
        for ((key, values) in prefs.all) {
            if (values is Set<*>) {
                for (date in values as Set<String>) {
                    if (dateToFind == date) {
                        return key
                    }
                }
            }
        }
        return null
    }

    /**
     * Each read rebuilds the Ads from storage. AdType.valueOf throws if the stored type name is
     * not one of the enum's constants.
     */
    val ad: Ads
        get() {
            val id = prefs.getString("ads_id", "")!!
            val type = AdType.valueOf(prefs.getString("ads_type", "MESSAGE")!!)
            val content = prefs.getString("ads_content", "")!!
            val shows = prefs.getInt("ads_shows", 0)
            val period = prefs.getInt("ads_period", 0)
            val showTime = prefs.getInt("ads_show_time", 5)
            val isInline = prefs.getBoolean("ads_is_inline", false)
            val size = prefs.getInt("ads_size", 10)
            val color = prefs.getString("ads_color", "")!!
            val background = prefs.getString("ads_bg_color", "")!!
            val position = prefs.getInt("ads_position", 0)
            val delay = prefs.getInt("ads_delay", 0)

            return Ads(
                id,
                type,
                content,
                shows,
                period,
                showTime,
                isInline,
                size,
                color,
                background,
                position,
                delay
            )
        }

    /**
     * The stored set is copied before editing because SharedPreferences does not allow changes to
     * the set it returns. An emptied key is removed so it no longer appears as an agent.
     */
    @Synchronized
    fun removeDate(dateToRemove: String) {
        val key = findKeyForValue(dateToRemove) ?: return
        val dates = HashSet(prefs.getStringSet(key, HashSet())!!)
        dates.remove(dateToRemove)
        if (dates.isEmpty()) {
            prefs.edit().remove(key).commit()
        } else {
            prefs.edit().putStringSet(key, dates).commit()
        }
    }

    /**
     * Each agent with dates other than today's becomes one result. Nothing is deleted from storage
     * here, but every call stamps "fire-global" with the current time.
     */
    val heartBeatsToSend: ArrayList<HeartBeatResult>
        @Synchronized get() {
            val result = ArrayList<HeartBeatResult>()
            for ((key, values) in prefs.all) {
                if (values is Set<*>) {
                    val dates = HashSet(values as Set<String>)
                    val todayDate = formatDate(System.currentTimeMillis())
                    dates.remove(todayDate)
                    if (!dates.isEmpty()) {
                        result.add(
                            HeartBeatResult.create(
                                key,
                                ArrayList(dates)
                            )
                        )
                    }
                }
            }
            setGlobalHeartBeat(System.currentTimeMillis())
            return result
        }

    @Synchronized
    fun recordHeartBeat(agent: String, timestamp: Long) {
        val date = formatDate(timestamp)
        val lastUsedDate = prefs.getString("last-used-date", "")
        // The day was already recorded, so nothing is added and fire-count is unchanged. If the
        // same agent holds the date this returns; if another agent holds it, the date moves to
        // this agent; if no set holds it, the call returns without recording.
        if (lastUsedDate == date) {
            val usedAgent = findKeyForValue(date) ?: return
            if (usedAgent == agent) {
                return
            }
            replaceDate(agent, date)
            return
        }
        var fireCount = prefs.getLong("fire-count", 0L)
        // With fire-count at 29, 29 + 1 == 30, so the oldest date is dropped, bringing the count
        // to 28, and the new record stores 29. The total therefore stays at 29.
        if (fireCount + 1 == 30L) {
            removeOldestHeartBeat()
            fireCount = prefs.getLong("fire-count", 0L)
        }
        val dates = HashSet(prefs.getStringSet(agent, HashSet())!!)
        dates.add(date)
        prefs.edit().putStringSet(agent, dates).putLong("fire-count", fireCount + 1)
            .putString("last-used-date", date).commit()
    }

    /**
     * This counts shows of the current ad, and saveAd resets it to 0 when a different ad arrives.
     * The write uses apply, so it reaches disk asynchronously.
     */
    fun incrementAdRuns() {
        val runs = prefs.getInt("ads_runs", 0)
        prefs.edit().putInt("ads_runs", runs + 1).apply()
    }

    /**
     * A new ad (runs 0) is shown once whatever its period. After that, period 0 means never again.
     * For example, with period 3 and shows 2, runs 1 and appRuns 6 give 6 % 3 == 0 and 1 < 2, so
     * it returns true; appRuns 7 returns false. A shows value of 0 means no limit.
     */
    fun shouldShowAd(inlineMode: Boolean): Boolean {
        val ads = ad
        if (ads.content.isEmpty() || inlineMode != ads.isInline) {
            return false
        }
        val appRuns = prefs.getInt("ads_app_runs", 0)
        val runs = prefs.getInt("ads_runs", 0)
        if (runs == 0) { // The current ad has not been shown yet
            return true
        }
        if (ads.period == 0) {
            return false
        }
        if ((appRuns % ads.period) != 0) {
            return false
        }
        if (ads.shows != 0) {
            if (runs >= ads.shows) {
                return false
            }
        }
        return true
    }

    /**
     * The date is removed from whichever agent holds it first, so it ends up in exactly this key's
     * set.
     */
    @Synchronized
    fun replaceDate(key: String, date: String) {
        removeDate(date)
        val dates = HashSet(prefs.getStringSet(key, HashSet())!!)
        dates.add(date)
        prefs.edit().putStringSet(key, dates).commit()
    }

    @Synchronized
    fun removeOldestHeartBeat() {
        var fireCount = prefs.getLong("fire-count", 0L)
        var oldestKey = ""
        var oldestValue: String? = null
        for ((key, values) in prefs.all) {
            if (values is Set<*>) {
                for (date in values as Set<String>) {
                    // yyyy-MM-dd strings sort the same lexically as by day, so the smallest string
                    // is the oldest day.
                    if (oldestValue == null || oldestValue.compareTo(date) > 0) {
                        oldestKey = key
                        oldestValue = date
                    }
                }
            }
        }
        val dates = HashSet(prefs.getStringSet(oldestKey, HashSet())!!)
        dates.remove(oldestValue)
        // fire-count is lowered by one without checking whether any date was actually found and
        // removed.
        prefs.edit().putStringSet(oldestKey, dates).putLong("fire-count", fireCount - 1).commit()
    }

    /**
     * The edits are collected against one snapshot and committed once. Sets holding today's date
     * shrink to just today, and all other sets are removed.
     */
    @Synchronized
    fun removeStaleEntries() {
        val editor = prefs.edit()
        var storedHeartBeats = 0
        for ((key, values) in prefs.all) {
            if (values is Set<*>) {
                val dates = values as Set<String>
                val today = formatDate(System.currentTimeMillis())

                if (dates.contains(today)) {
                    storedHeartBeats++
                    val todayDates = HashSet<String>()
                    todayDates.add(today)
                    editor.putStringSet(key, todayDates)
                } else {
                    editor.remove(key)
                }
            }
        }
        if (storedHeartBeats == 0) {
            editor.remove("fire-count")
        } else {
            // The count becomes the number of agents that kept today's date.
            editor.putLong("fire-count", storedHeartBeats.toLong())
        }

        editor.commit()
    }

    /**
     * The same id and content count as another app run of the current ad. Any change rewrites
     * every field and resets both ads_runs and ads_app_runs to 0, so shouldShowAd treats it as not
     * yet shown.
     */
    fun saveAd(ads: Ads) {
        val id = prefs.getString("ads_id", "")
        val newId = ads.id
        val content = prefs.getString("ads_content", "")
        val newContent = ads.content
        if (id == newId && content == newContent) {
            val appRuns = prefs.getInt("ads_app_runs", 0)
            prefs.edit().putInt("ads_app_runs", appRuns + 1).apply()
        } else {
            prefs.edit()
                .putString("ads_id", ads.id)
                .putString("ads_type", ads.type.name)
                .putString("ads_content", newContent)
                .putInt("ads_shows", ads.shows)
                .putInt("ads_period", ads.period)
                .putInt("ads_show_time", ads.showTime)
                .putInt("ads_runs", 0)
                .putInt("ads_app_runs", 0)
                .putBoolean("ads_is_inline", ads.isInline)
                .putInt("ads_size", ads.size)
                .putString("ads_color", ads.color)
                .putString("ads_bg_color", ads.bgColor)
                .putInt("ads_position", ads.position)
                .putInt("ads_delay", ads.delaySeconds)
                .apply()
        }
    }

    @Synchronized
    fun formatDate(msecSinceEpoch: Long): String {
        // On API 26 and above the day is taken in UTC. The SimpleDateFormat path below uses the
        // device's default time zone, so near midnight the two paths can give different days.
        if (Build.VERSION.SDK_INT >= 26) {
            val instant = Date(msecSinceEpoch).toInstant()
            val todayUtc = instant.atZone(ZoneOffset.UTC).toLocalDateTime()
                .format(DateTimeFormatter.ISO_LOCAL_DATE)
            return todayUtc
        }
        val todayDate = SimpleDateFormat(
            "yyyy-MM-dd", Locale.UK
        ).format(Date(msecSinceEpoch))

        return todayDate
    }

    @Synchronized
    fun setGlobalHeartBeat(timestamp: Long) {
        prefs.edit().putLong("fire-global", timestamp).commit()
    }
}
