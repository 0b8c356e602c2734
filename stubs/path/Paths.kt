// Stands in for okio's Path (okio is not served) where the datastore code makes one: the
// platform path of a file.
package path

import java.io.File
import java.nio.file.Path

object PathConstants {
    @JvmField
    val separator: String = File.separator
}

object PathFactory {
    @JvmStatic
    fun fromFile(file: File): Path = file.toPath()
}
