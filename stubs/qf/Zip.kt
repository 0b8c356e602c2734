// Stands in for okio's ResourceFileSystem, its system file system and file handles, ZipEntry and the zip
// reading helpers (okio is not served), under the names R8 gave them, over java.io: a file handle reads
// from any offset (b), sources read little-endian; j_2 reads central directory entries (c), formats
// signatures (b) and indexes entries by path (a).
package qf

import java.io.Closeable
import java.io.EOFException
import java.io.InputStream
import java.io.RandomAccessFile
import pf.Path

/** Reads a stream little-endian, as okio's BufferedSource does for zip records. */
class ZipSource(private val input: InputStream) : Closeable {
    private fun byte(): Int = input.read().also { if (it < 0) throw EOFException() }

    /** readShortLe */
    fun s(): Short = (byte() or (byte() shl 8)).toShort()

    /** readIntLe */
    fun r(): Int = byte() or (byte() shl 8) or (byte() shl 16) or (byte() shl 24)

    /** readLongLe */
    fun b(): Long = (r().toLong() and 0xffffffffL) or (r().toLong() shl 32)

    /** skip */
    fun e(byteCount: Long) {
        var left = byteCount
        while (left > 0) left -= input.skip(left).also { if (it <= 0) byte() }.coerceAtLeast(1)
    }

    /** readUtf8(byteCount) */
    fun d(byteCount: Int): String = String(ByteArray(byteCount) { byte().toByte() }, Charsets.UTF_8)

    override fun close() = input.close()
}

class FileHandle(private val file: RandomAccessFile) : Closeable {
    fun size(): Long = file.length()

    /** A source reading from [offset]. */
    fun b(offset: Long): InputStream = object : InputStream() {
        private var position = offset

        override fun read(): Int = synchronized(file) {
            file.seek(position)
            file.read().also { if (it >= 0) position++ }
        }
    }

    override fun close() = file.close()
}

class SystemFileSystem {
    /** openReadOnly */
    fun i(path: Path): FileHandle = FileHandle(RandomAccessFile(path.file, "r"))
}

class g_2(
    val canonicalPath: String,
    val isDirectory: Boolean,
    val comment: String,
    val crc: Long,
    val compressedSize: Long,
    val size: Long,
    val compressionMethod: Int,
    @JvmField val h: Long,
)

object j_2 {
    /** The entries by path, with every parent directory. */
    @JvmStatic
    fun a(entries: List<g_2>): Map<String, g_2> {
        val index = LinkedHashMap<String, g_2>()
        for (entry in entries.sortedBy { it.canonicalPath }) {
            index.putIfAbsent(entry.canonicalPath, entry)
            var parent = entry.canonicalPath.substringBeforeLast('/', "")
            while (parent.isNotEmpty() && parent !in index) {
                index[parent] = g_2(parent, true, "", -1L, -1L, -1L, -1, -1L)
                parent = parent.substringBeforeLast('/', "")
            }
        }
        return index
    }

    /** A signature in hex, as okio's messages show it. */
    @JvmStatic
    fun b(signature: Int): String = "0x" + Integer.toHexString(signature)

    /** Reads one central directory entry. */
    @JvmStatic
    fun c(source: ZipSource): g_2 {
        val signature = source.r()
        if (signature != 0x02014b50) throw java.io.IOException("bad zip: expected ${b(0x02014b50)} but was ${b(signature)}")
        source.e(4)
        val bitFlag = source.s().toInt() and 0xffff
        if (bitFlag and 1 != 0) throw java.io.IOException("unsupported zip: general purpose bit flag=${b(bitFlag)}")
        val compressionMethod = source.s().toInt() and 0xffff
        source.e(4)
        val crc = source.r().toLong() and 0xffffffffL
        val compressedSize = source.r().toLong() and 0xffffffffL
        val size = source.r().toLong() and 0xffffffffL
        val nameSize = source.s().toInt() and 0xffff
        val extraSize = source.s().toInt() and 0xffff
        val commentSize = source.s().toInt() and 0xffff
        source.e(8)
        val offset = source.r().toLong() and 0xffffffffL
        val name = source.d(nameSize)
        source.e(extraSize.toLong())
        val comment = source.d(commentSize)
        return g_2("/" + name.trimEnd('/'), name.endsWith("/"), comment, crc, compressedSize, size, compressionMethod, offset)
    }
}

class f_2(@JvmField val i: ClassLoader, @JvmField val v: SystemFileSystem = SystemFileSystem()) {
    companion object {
        @JvmField
        val x = Path(java.io.File("/"))
    }
}
