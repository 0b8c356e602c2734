// Stands in for Crashlytics' Settings, Settings.SessionData, Settings.FeatureFlagData and
// SettingsJsonTransform (firebase-crashlytics, not served): the settings the server sends and their parser.
package app.settings

import app.player.SettingsSource
import org.json.JSONObject

data class SessionSettings(val maxCustomExceptionEvents: Int)

data class AppSettings(
    val expiresAtMillis: Long,
    val session: SessionSettings,
    val features: app.features.FeatureFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDurationSeconds: Int,
) {
    fun isExpired(currentTimeMillis: Long): Boolean = expiresAtMillis < currentTimeMillis
}

interface SettingsParser {
    fun parse(source: SettingsSource?, json: JSONObject): AppSettings
}
