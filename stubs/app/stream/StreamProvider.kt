// Stands in for media3's SampleStream (not served; ExoPlayer 2.19's has other method names) as the
// R8-merged AppSettingsProvider implements it: isReady, maybeThrowError, readData and skipData; and the
// served Flow as an operator's upstream (UpstreamFlow).
package app.stream

import app.decoder.PacketHeader
import app.media2.DataPacket

interface StreamProvider {
    fun isReady(): Boolean

    fun checkError()

    fun read(packet: DataPacket?, header: PacketHeader, flags: Int): Int

    fun skip(time: Long): Int
}

/** kotlinx-coroutines' Flow (served): the upstream flow of a flow operator. */
typealias UpstreamFlow = kotlinx.coroutines.flow.Flow<Any?>
