// Stands in for okio's Path and ZipFileSystem (okio is not served) under the names R8 gave them: a path
// of a file (n_2.b makes one), and a read-only file system of a zip archive's entries by path.
package pf

import java.io.File

data class Path(val file: File) {
    override fun toString(): String = file.path
}

object n_2 {
    @JvmStatic
    fun b(file: File): Path = Path(file)
}

class z_2(val zipPath: Path, val fileSystem: Any, val entries: Map<String, qf.g_2>)
