/*
 * Read-only lookup of string settings in four scopes; both keys and results may be null.
 */
package by.renvitro.parser

interface SettingsRepository {
    fun getUserSettings(key: String?): String?
    fun getAppSettings(key: String?): String?
    fun getModuleSettings(key: String?): String?
    fun getServerSettings(key: String?): String?
}
