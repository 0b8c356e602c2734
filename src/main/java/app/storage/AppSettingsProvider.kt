/*
 * Implements many interfaces, most with constant or empty results. The working parts are parse,
 * which turns a settings JSON object into AppSettings with defaults; create, which picks a
 * container type by kind; parseLanguageTag, which logs a warning when a tag resolves to
 * undetermined; and createLine, which builds a two-point Path.
 */
package app.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.util.Log
import app.actions.ActionRunnable
import app.callback.Callback
import app.content.ContentProvider
import app.decoder.PacketHeader
import app.events.EventListener
import app.factory.ListProvider
import app.features.FeatureFlags
import app.image.ImageCallback
import app.locale.LocaleEntry
import app.locale.LocaleList
import app.locale.LocaleProvider
import app.media2.DataPacket
import app.player.SettingsSource
import app.reference.KeyedReference
import app.reference.ReferenceFactory
import app.reference.ReferenceHolder
import app.reference.ReferenceKey
import app.scroll.ScrollListener
import app.settings.AppSettings
import app.settings.SessionSettings
import app.settings.SettingsParser
import app.stream.StreamProvider
import app.values.ValueProvider
import app.view.ViewListener
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.ReferenceQueue
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap

class AppSettingsProvider(@JvmField val kind: Int) : ValueProvider, ListProvider, LocaleProvider, ContentProvider,
    SettingsParser, ScrollListener, StreamProvider, ViewListener, EventListener, ActionRunnable, ReferenceFactory {

    /**
     * The context, name and callback are ignored. Kind 14 makes create return a LinkedHashMap.
     */
    constructor(context: Context, name: String?, callback: Callback) : this(14)

    override fun adjustTime(time: Long): Long = time

    override fun isReady(): Boolean = true

    override fun checkError() {}

    override fun skip(time: Long): Int = 0

    override fun now(): Long = System.currentTimeMillis()

    /**
     * The packet is not touched. The header's flags are set to 4 and -4 is returned on every call.
     */
    override fun read(packet: DataPacket?, header: PacketHeader, flags: Int): Int {
        header.flags = 4
        return -4
    }

    override fun handleBitmap(bitmap: Bitmap?, callback: ImageCallback?) {}

    override fun release() {}

    override fun onScrollLimit(x: Int, y: Int, limit: Int, exceeded: Boolean) {}

    override fun onScrollProgress(x: Int, y: Int, rangeX: Int, rangeY: Int) {}

    @Throws(JSONException::class)
    override fun parse(source: SettingsSource?, json: JSONObject): AppSettings {
        // The version is read but its value is discarded.
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a "session" object, the event limit falls back to the same default of 8.
        val session = if (json.has("session")) {
            SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8))
        } else {
            SessionSettings(JSONObject().optInt("max_custom_exception_events", 8))
        }
        // "features" is the only required key; getJSONObject throws JSONException when it is
        // missing.
        val features = json.getJSONObject("features")
        val featureFlags = FeatureFlags(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false)
        )
        // A given expires_at is used as is. Otherwise cache_duration seconds are added to the
        // current time, so the default 3600 gives now + 3,600,000 ms.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return AppSettings(expiresAt, session, featureFlags, uploadRate, backoffBase, backoffStep)
    }

    override fun currentLocales(): LocaleList = LocaleList(listOf(LocaleEntry(Locale.getDefault())))

    // The created container depends on the kind this instance was built with
    override fun create(): Any = when (kind) {
        // Kind 20 gives an insertion-ordered set, and kind 21 gives a sorted concurrent map whose
        // keys must be mutually comparable. Any other kind gives an insertion-ordered map.
        20 -> LinkedHashSet<Any?>()
        21 -> ConcurrentSkipListMap<Any, Any>()
        else -> LinkedHashMap<Any?, Any?>()
    }

    override fun parseLanguageTag(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // Locale.forLanguageTag does not throw on an ill-formed tag; it yields the undetermined
        // locale, which is logged and still returned.
        if (locale.toLanguageTag() == "und") {
            Log.e(
                "Locale",
                "The language tag " + languageTag +
                    " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'."
            )
        }
        return locale
    }

    override fun createReference(key: ReferenceKey, index: Int, queue: ReferenceQueue<*>): ReferenceHolder =
        KeyedReference(key, index, queue).holder

    companion object {
        @JvmField
        var instance: AppSettingsProvider? = null

        /**
         * Creates a new Path on each call containing a single segment from the first point to the
         * second.
         */
        @JvmStatic
        fun createLine(fromX: Float, fromY: Float, toX: Float, toY: Float): Path = Path().apply {
            moveTo(fromX, fromY)
            lineTo(toX, toY)
        }
    }
}
