// material, ExoPlayer and Glide (served) under the R8 member names the MixedHolder calls:
// BottomSheetBehavior.setState (H), ParsableByteArray.getData (a_3), ExtractorInput.readFully (c) and
// Resource.recycle (b).
package app.media

import com.bumptech.glide.load.engine.Resource
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun BottomSheetBehavior<*>.H(state: Int) = setState(state)

val ParsableByteArray.a_3: ByteArray get() = data

fun ExtractorInput.c(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean =
    readFully(target, offset, length, allowEndOfInput)

fun Resource<*>.b() = recycle()
