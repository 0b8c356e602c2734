// Stands in for media3's FFmpeg audio renderer (not served) under the name R8 gave it: its event
// dispatcher (N) and the capabilities listener under its lock.
package androidx.media3.decoder.ffmpeg

import app.audio.AudioEventDispatcher
import app.audio.Renderer

class b_2(@JvmField val N: AudioEventDispatcher) : Renderer(N)
