// Stands in for media3-common's util package (not served): ListenerSet's events under their R8 names,
// pointed at ExoPlayer 2.19's, and an unidentified value.
package m4

/**
 * ListenerSet.Event as the R8-merged SwitchDelegate writes it (its listener may be null); handed to a
 * ListenerSet as ListenerSet.Event { invoke(it) }.
 */
interface i {
    fun invoke(p1: Any?)
}

/** ListenerSet.IterationFinishedEvent (served), with invoke written a. */
interface j_2 : com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent<Any> {
    fun a(p1: Any?, p2: com.google.android.exoplayer2.util.FlagSet?)

    override fun invoke(listener: Any, eventFlags: com.google.android.exoplayer2.util.FlagSet) = a(listener, eventFlags)
}

/** Stands in for an unidentified media3 value (not served) that a R8-merged function converts. */
class r_2(val value: Any?)
