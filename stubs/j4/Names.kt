// Stands in for media3-common (not served): the names R8 gave the classes the merged library copies
// reach, pointed at their ExoPlayer 2.19 twins, and an unidentified pair.
package j4

typealias i0_2 = com.google.android.exoplayer2.Player.Events
typealias m_2 = com.google.android.exoplayer2.util.FlagSet

/** Stands in for an unidentified media3 pair (not served) that a R8-merged function formats as "a: b". */
class p_2(val a: Any?, val b: Any?)
