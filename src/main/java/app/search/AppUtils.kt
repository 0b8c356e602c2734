/*
 * Holds shared helpers for the app's player, install, root-shell and history code. Movie history
 * is written to a JSON envelope by buildMovieRequest and read back by parseMovieResult, which also
 * accepts the short keys "a" and "b". Installing goes through PackageInstaller in installApk or
 * through a root shell in installWithPm and runShellCommand. Device checks read Build.FINGERPRINT
 * once when the object initializes, and isSystemApp keeps its answer in systemAppCache for later
 * calls.
 */
package app.search

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.Base64
import app.callback.ActionCallback
import app.core.AdsHolder
import app.data.Channel
import app.data.CodedValue
import app.data.History
import app.data.HistoryData
import app.json.Mapper
import app.settings.AppPrefs
import app.state.ErrorType
import app.compat.ReflectionCompat
import app.vod.PlaybackLoader
import by.renvitro.iptv.App
import by.renvitro.iptv.beans.Movie
import by.renvitro.iptv.receivers.BootReceiver
import by.renvitro.iptv.receivers.InstallReceiver
import com.google.gson.reflect.TypeToken
import com.stick.plugin.R
import com.google.gson.Gson
import com.google.gson.JsonIOException
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

object AppUtils {

    /**
     * Stays null until isSystemApp first runs, then holds its answer, which is false if the lookup
     * failed.
     */
    var systemAppCache: Boolean? = null
    val isAmlogicDevice = Build.FINGERPRINT.contains("Amlogic/ampere/ampere:9/PPR1.180610.011/")
    /**
     * Also true on the Amlogic fingerprint, so isDroidlogic covers both devices.
     */
    val isDroidlogicDevice = Build.FINGERPRINT.contains("Droidlogic/oppen/oppen:11/RD2A.211001.002") || isAmlogicDevice
    val isNougatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    val gson = Gson()

    /**
     * Returns false for a null channel or one without archive. Otherwise it tests whether the end
     * of the clip, position plus length seconds, falls in the archive window. For example, length
     * 90 adds 90000 ms to position before the range check.
     */
    fun canSeek(channel: Channel?, position: Long, length: Int): Boolean {
        channel ?: return false

        println("canSeek")
        println(position)

        // These are now − archiveDays days and now − shift hours. For example,
        // archiveDays 3 and shift 2 give the window [now−3d, now−2h).
        val archiveStart = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(channel.archiveDays.toLong())
        val archiveEnd = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(channel.shift.toLong())

        println(archiveStart)
        println(archiveEnd)

        // `until` makes the window half-open, so an end time exactly at archiveEnd is rejected.
        return channel.hasArchive && (archiveStart until archiveEnd).contains(position + TimeUnit.SECONDS.toMillis(length.toLong()))
    }

    /**
     * Builds a fresh Movie that keeps only id, title, shortInfo, protect, pic and extId, with the
     * third constructor argument set to null; buildMovieRequest serializes this copy.
     */
    fun stripMovieFields(movie: Movie): Movie {
        return Movie(movie.id, movie.title, null, movie.shortInfo, movie.protect, movie.pic, extId = movie.extId)
    }

    /**
     * Reads the envelope written by buildMovieRequest. "a" wins over "movie" and "b" over
     * "series". getString throws JSONException if neither movie key exists, and seriesJson is null
     * when both series keys are absent.
     */
    fun parseMovieResult(history: History): HistoryData {
        val jsonData = history.data
        val jsonObject = JSONObject(jsonData)

        val movieJson = jsonObject.getString(if (!jsonObject.has("a")) "movie" else "a")
        val seriesJson = if (!jsonObject.has("b")) {
            if (!jsonObject.has("series")) null else jsonObject.getString("series")
        } else {
            jsonObject.getString("b")
        }

        val parsedMovie = if (movieJson != null) gson.fromJson(StringReader(movieJson), TypeToken.get(Movie::class.java)) else null
        val movie = parsedMovie as Movie
        return HistoryData(movie, seriesJson)
    }

    fun getLocalizedText(context: Context, resId: Int, locale: Locale): String {
        // Works on a copy so the context's own configuration keeps its locale; only the temporary
        // context sees the new one.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).getText(resId).toString()
    }

    /**
     * Streams the APK into a full-install session and commits it. The result is delivered as a
     * broadcast to InstallReceiver. The outer `use` closes the file stream after the session
     * closes.
     */
    fun installApk(app: App, apkFile: File) {
        apkFile.inputStream().use { inputStream ->
            ReflectionCompat.logMessages(true, "installApkNew")
            val packageInstaller = app.packageManager.packageInstaller

            val apkLength = apkFile.length()
            val sessionParams = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            val sessionId = packageInstaller.createSession(sessionParams)
            // The session is closed even when writing or committing throws.
            packageInstaller.openSession(sessionId).use { session ->
                val outputStream = session.openWrite(apkFile.name, 0L, apkLength)
                outputStream.use { stream ->
                    inputStream.copyTo(stream)
                    session.fsync(stream)
                }

                ReflectionCompat.logMessages(true, "wrote")
                val intent = Intent(app, InstallReceiver::class.java)
                // The request code comes from the file name, so installs of the same name reuse
                // one PendingIntent and FLAG_UPDATE_CURRENT replaces its extras. From Android 12 a
                // mutability flag is required, and it is mutable so the installer can add its
                // status extras.
                val pendingIntent = PendingIntent.getBroadcast(
                    app,
                    apkFile.name.hashCode(),
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )

                ReflectionCompat.logMessages(true, "pre commit")
                session.commit(pendingIntent.intentSender)
            }
            ReflectionCompat.logMessages(true, "close")
        }
    }

    /**
     * Returns the shell exit code from runShellCommand: 0 on success, -1 if starting su threw.
     */
    fun installWithPm(application: Application, apkFile: File): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below Android N the file is made world-readable so the pm process can read it; a
            // chmod failure is only printed and the install still runs.
            try {
                Runtime.getRuntime().exec("chmod 644 $apkFile")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return runShellCommand("pm install -r ${apkFile.path}")
    }

    /**
     * Only an explicit ENABLED state counts. The default state, where the manifest decides,
     * returns false.
     */
    fun isBootReceiverEnabled(context: Context): Boolean {
        val componentName = ComponentName(context, BootReceiver::class.java)
        val setting = context.packageManager.getComponentEnabledSetting(componentName)
        return setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    fun isDroidlogic(): Boolean {
        return isDroidlogicDevice
    }

    fun isSystemApp(context: Context): Boolean {
        // After the first call the cached value is returned, even if it was false from a failed
        // lookup.
        systemAppCache?.let { return it }

        var isSystem = false
        try {
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
            isSystem = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        } catch (e: Throwable) {
            ReflectionCompat.logMessages(false, e)
        }

        systemAppCache = isSystem
        return isSystem
    }

    /**
     * Tries "su 0 command" first. On a nonzero exit it retries with "su -c", passing the command
     * as a single argument. It returns 0, the second exit code, or -1 if anything threw.
     */
    fun runShellCommand(command: String): Int {
        ReflectionCompat.logMessages(true, "runCommand $command")
        return try {
            // exec(String) splits on whitespace, so command words become separate arguments to su.
            val process = Runtime.getRuntime().exec("su 0 $command")
            val exitCode = process.waitFor()
            ReflectionCompat.logMessages(false, exitCode)

            if (exitCode != 0) {
                val altProcess = Runtime.getRuntime().exec(arrayOf("su", "-c", command))
                val altExitCode = altProcess.waitFor()
                ReflectionCompat.logMessages(false, altExitCode)
                altExitCode
            } else {
                0
            }
        } catch (e: Throwable) {
            ReflectionCompat.logMessages(true, e)
            -1
        }
    }

    /**
     * The position is always saved locally. The async report, with callbacks 18 and 19, runs only
     * when analytics are enabled.
     */
    fun recordMovieWatch(prefs: AppPrefs, movie: Movie, movieTime: Long) {
        prefs.saveMoviePosition(movie.id, movieTime)
        if (AdsHolder.api.settings.analyticsEnabled) {
            ReflectionCompat.runAsyncTask(
                MovieHistoryAction(movie, movieTime),
                ActionCallback(18),
                ActionCallback(19)
            )
        }
    }

    /**
     * Same pattern as recordMovieWatch: local save first, then the report with callbacks 16 and 17
     * only when analytics are enabled.
     */
    fun recordSeriesWatch(prefs: AppPrefs, movie: Movie, seasonId: String, episodeId: String, original: String) {
        prefs.saveSeriesInfo(movie.id, seasonId, episodeId, original)
        if (AdsHolder.api.settings.analyticsEnabled) {
            ReflectionCompat.runAsyncTask(
                PlaybackLoader(movie, seasonId, episodeId, original, 1),
                ActionCallback(16),
                ActionCallback(17)
            )
        }
    }

    fun base64Encode(input: String): String {
        val bytes = input.toByteArray(Charsets.UTF_8)
        // DEFAULT wraps output at 76 characters and ends it with a newline, so the result is not
        // one bare line.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /**
     * Builds the envelope that parseMovieResult reads. The stripped movie is stored as a JSON
     * string under "movie", and duration goes under "series" only when non-null.
     */
    fun buildMovieRequest(
        position: Int,
        movie: Movie,
        vodId: String,
        duration: String? = null
    ): History {
        val id = movie.id
        val jsonObject = JSONObject()
        val nonNullMovie = stripMovieFields(movie)

        val stringWriter = StringWriter()
        try {
            val jsonWriter = gson.newJsonWriter(stringWriter)
            gson.toJson(nonNullMovie, Movie::class.java, jsonWriter)
        } catch (ex: IOException) {
            // Rethrown as Gson's unchecked JsonIOException, so callers need no checked-exception
            // handling.
            throw JsonIOException(ex)
        }

        jsonObject.put("movie", stringWriter.toString())
        duration?.let { jsonObject.put("series", it) }

        return History(position, vodId, id, jsonObject.toString())
    }

    fun <T> mapJsonArray(jsonArray: JSONArray, mapper: Mapper<T>): ArrayList<T> {
        // An empty array gives an empty list. getJSONObject throws if any element is not an
        // object.
        return ArrayList((0 until jsonArray.length()).map { index ->
            val js = jsonArray.getJSONObject(index)
            mapper.invoke(js)
        })
    }

    fun getErrorMessage(context: Context, error: CodedValue?): String {
        // A network error always shows the fixed text, even when the error carries its own
        // message.
        return if (error?.type == ErrorType.NETWORK_ERROR) {
            context.getString(R.string.networkProblem)
        } else {
            // For other types the server message wins; only without one is a localized string
            // picked by type, and a null error gives unknownError.
            error?.message
                ?: context.getString(
                    when (error?.type) {
                        ErrorType.EMPTY -> R.string.empty
                        ErrorType.LOGIN_FAILED -> R.string.loginFailed
                        ErrorType.BLOCKED_BY_ADMIN -> R.string.blockedByAdmin
                        ErrorType.NO_MONEY -> R.string.noMoney
                        ErrorType.BLOCKED_BY_QUOTA -> R.string.blockedByQuota
                        ErrorType.BLOCKED_BY_IP -> R.string.blockedByIP
                        // Kept so the `when` covers every value; the first branch already handles
                        // this type.
                        ErrorType.NETWORK_ERROR -> R.string.networkProblem
                        ErrorType.INCORRECT_PASSWORD -> R.string.incorrectPassword
                        ErrorType.TECHNICAL_WORK -> R.string.techincalWork
                        ErrorType.UNKNOWN, null -> R.string.unknownError
                    }
                )
        }
    }
}
