package app.data

import java.util.Locale

/**
 * The account's settings as the server sends them at login. [provider] is the dealer the account
 * belongs to; [parentPassword] is the parental code locked channels ask for.
 */
class Settings(
    var provider: DealerConfig,
    var locale: Locale,
    var expiry: String,
    var parentPassword: String?,
    var showSearch: Boolean,
    var radioEnabled: Boolean,
    var showContinuePopup: Boolean,
    var tariffId: Int,
    var serverId: Int,
    var syncSearch: Boolean,
    var syncVod: Boolean,
    var powerOff: Boolean,
    var throttleSeconds: Int,
    var speechEnabled: Boolean,
    var forceSpeech: Boolean,
    var analyticsEnabled: Boolean,
    /** VOD sources by group: group name to source ids. */
    var channelsByGroup: Map<String, List<String>>,
    var enabledCategories: Set<String>,
) {
    val language get() = locale
    val vodSync get() = syncVod
    val autoSync get() = syncVod
}
