/*
 * Holds one program's start, end, title and optional info, and is Serializable.
 */
package app.data

import java.io.Serializable

data class Epg(val start: Long, val end: Long, val title: String, val info: String?) : Serializable {
    /**
     * Transient, so Java serialization skips it and a deserialized copy reads false.
     */
    @Transient
    var flagged = false
}
