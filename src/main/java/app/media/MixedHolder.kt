/*
 * Holds a count, a kind code and an untyped value whose real type depends on the constructor used.
 * Each interface method casts value to the one type it needs, so an instance works only through
 * the methods that match how it was built and fails otherwise. The codec methods fill value
 * lazily, the two list methods share the instance lock, and readVarInt advances count as it
 * consumes bytes.
 */
package app.media

import app.host.h_2
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import df.f_2
import df.g_2
import df.v_2
import e9.z_2
import h3.p_2
import ia.b_2
import j5.k_2
import j9.a_2
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.internal.Ref
import la.w_2
import s.k0_2
import s.n_2
import s.t_2
import u6.y0_2
import x8.y_2
import y4.s_2

@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
class MixedHolder(
  var count: Int,
  val kind: Int,
  var value: Any?
) : f_2
  ,p_2
  ,a_2
  ,k0_2
  ,s_2 {

  constructor(first: Boolean, second: Boolean, third: Boolean) :
      this(if (!first && !second && !third) 0 else 1, 12, null)

  constructor(mtu : Int , name : String) :
      this(mtu, 1, name)

  // Chooses count and value from the level: 5 gives JPEG with count 100, 14 gives an empty list
  // capped at 128, 7 gives null, and any other level gets an m4.p_2(8).
  constructor(logLevel : Int) :
      this(
        kind = logLevel,
        count = if (logLevel == 5) 0x64 else if (logLevel == 14) 0x80 else 0,
        value = when (logLevel) {
          5 -> Bitmap.CompressFormat.JPEG
          7 -> null
          else ->
            if(logLevel== 14) ArrayList<Any?>()
            else m4.p_2(8)
        })

  constructor(
    target: b_2,
    count: Int
  ): this( count, 8, target.also { w_2.f(it) })

  constructor(count: Int, hostList: s.p_2) : this(count, 9, h_2(t_2(count,hostList)))

  // Copies under the same lock as replaceRolloutAssignments, so the returned read-only list does
  // not change when the holder's list is replaced later.
  @Synchronized
  fun snapshot(): MutableList<Any?> = Collections.unmodifiableList(
    ArrayList<Any?>(value as ArrayList<Any?>))

  // Multiplies in Long so a large count cannot overflow Int, e.g. count 3 gives 3000000.
  override fun b(first: n_2, second: n_2, third: n_2): Long = count * 1000000L

  override fun c(index: Int): MediaCodecInfo {
    // The codec array is fetched once on first use and reused by c and o, with count passed as the
    // MediaCodecList kind.
    if (value== null) {
      value = MediaCodecList(count).codecInfos
    }
    return (value as Array<MediaCodecInfo>)[index]
  }

  override fun o(): Int {
    if (value == null) {
      value= MediaCodecList(count).codecInfos
    }
    return (value as Array<MediaCodecInfo>).size
  }

  override fun d(view: View): Boolean {
    (value as BottomSheetBehavior<View>).H(count)
    return true
  }

  override fun g(
    feature: String,
    mimeType: String,
    capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
    return capabilities.isFeatureSupported(feature)
  }

  override fun h(
    totalLength: Long,
    cache: n_2,
    segmentLength: n_2,
    fullResource: n_2): n_2 {
    return (value as h_2).h(totalLength, cache,segmentLength,fullResource)
  }

  override fun i() {
  }

  override fun s(): Boolean = true

  fun readVarInt(request: k_2): Long {
    var position = (value as m4.p_2)
    var debug = false
    request.c(position.a_3, 0, 1, debug)
    val b = (position.a_3[0].toInt() and 0xff)
    // A zero first byte has no marker bit to find, so the method returns Long.MIN_VALUE before the
    // width loop.
    if (b == 0) {
      return Long.Companion.MIN_VALUE
    }
    // The leading zero bits of the first byte give the number of bytes that follow it.
    var vintWidth = 1
    var mask = 0x80
    // Example: first byte 0x41 fails mask 0x80 and matches 0x40, so the width is 2, the marker bit
    // is cleared to leave 0x01, and one more byte is appended.
    for (i in 0..8) {
      if ((b and mask) != 0) {
        break
      } else {
        vintWidth++
        mask = mask shr 1
      }
    }

    var value = (b and mask.inv()).toLong()
    request.c(position.a_3, 1, vintWidth - 1, debug)
    (0 until vintWidth-1).forEach { index ->
      value = (value shl 8) + (position.a_3[index + 1].toInt() and 0xFF)
    }

    // count grows by the full width, so repeated calls total the bytes read.
    count += vintWidth
    return value
  }

  override fun k(
    totalLength: Long,
    cache: n_2,
    segmentLength: n_2,
    fullResource: n_2): n_2 {
    return (value as h_2).k(totalLength,cache,segmentLength,fullResource)
  }

  override fun p(first: n_2, second: n_2, third: n_2): n_2 =
    h(b(first, second, third), first, second, third)

  @Synchronized
  fun replaceRolloutAssignments(rolloutAssignmentList: MutableList<Any?>): Boolean {
    (value as MutableList<Any?>).clear()

    // Keeps at most count entries, e.g. with count 128 a list of 200 keeps its first 128; the
    // result is the outcome of addAll.
    return if (rolloutAssignmentList.size > count) {
      Log.w("FirebaseCrashlytics",
        "Ignored 0 entries when adding rollout assignments. Maximum allowable: " + count,
        null)
      (value as MutableList<Any?>).addAll(rolloutAssignmentList.subList(0, count))
    } else (value as MutableList<Any?>).addAll(rolloutAssignmentList)

  }

  override suspend fun m(value: g_2) {
    (
        if (kind == 2) {
          Ref.IntRef().let {
            // For kind 2 the call forwards a wrapper built from a fresh IntRef and count; any
            // other kind forwards to value as another MixedHolder, which repeats this dispatch.
            return (this.value as f_2).m(v_2(it, count, value ))
          }
        } else {(this.value
            as MixedHolder)
            .m(y0_2(value, count))
        })
  }

  override fun q(bitmap: y_2, callback: v8.h_2): y_2 {
    val outStream = ByteArrayOutputStream()
    (bitmap.get() as Bitmap).compress(value as Bitmap.CompressFormat, count,outStream )
    // bitmap.b() runs only after compress has written into outStream, and count serves as the
    // compression quality.
    bitmap.b()
    return z_2(outStream.toByteArray())
  }

  override fun n(
    feature: String,
    capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
    return capabilities.isFeatureRequired(feature)
  }
}
