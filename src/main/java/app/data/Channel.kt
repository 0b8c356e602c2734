/*
 * Describes one TV channel: identity, stream, logo and archive settings.
 */
package app.data

data class Channel(val id: String, val number: String, val tvgId: String?, val title: String, val archiveDays: Int, val logo: String, val url: String, val shift: Int, val locked: Boolean, val isAudio: Boolean) {
    /**
     * Set once at construction; an archiveDays of zero or less means no archive.
     */
    val hasArchive = archiveDays > 0
}
