package app.player

import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The host has no decoders: this registers, through Robolectric's codec shadows, a stand-in
 * decoder for the audio the stub server streams (AAC-LC, mono, 16 kHz). It hands each
 * compressed frame on as its output, which the player writes to the audio track as PCM.
 */
object StandInCodecs {
    private const val AAC = "audio/mp4a-latm"
    private const val NAME = "standin.aac.decoder"

    fun register() {
        val format = MediaFormat.createAudioFormat(AAC, 16000, 1)
        val profile = CodecProfileLevel().apply { profile = CodecProfileLevel.AACObjectLC }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(NAME).setIsEncoder(false).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(format).setIsEncoder(false).setProfileLevels(arrayOf(profile)).build()
            ).build()
        )
        ShadowMediaCodec.addDecoder(NAME, ShadowMediaCodec.CodecConfig(8192, 8192) { input, output -> output.put(input) })
    }
}
