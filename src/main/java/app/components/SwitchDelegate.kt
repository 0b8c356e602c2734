/*
 * One class implements several single-method interfaces, and the constructor's kind picks what the
 * branching methods do. Each kind only means something to the method that tests for it, because
 * any other kind falls to that method's else branch. Methods a, b, d and e ignore kind, and get
 * builds a new object on each call.
 */
package app.components

import app.host.u_2
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrarNames as ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.stick.plugin.R
import j4.i0_2
import j4.j0_2
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ScheduledExecutorService
import app.player.o_2

class SwitchDelegate(
    val kind: Int,
) : qc.e_2, dc.e_2, lf.i, m7.l_2, pd.a_2, dc.l_2, m4.i, m4.j_2, s.p_2 {

    /**
     * The second argument is discarded, so both constructors give the same behaviour for a given
     * kind.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, extra: Any?) : this(kind)

    override fun a(p1: Any?, p2: j4.m_2?) {
        ((p1 as j0_2).A(i0_2(p2!!)))
    }

    override fun b(p1: Float): Float = p1

    /**
     * Kinds 12 to 15 map to distinct calls on p1, and every other kind calls e.
     */
    override fun c(p1: m7.k_2, p2: m7.m_2) {
        when (kind) {
            12 -> p1.g(p2)
            13 -> p1.c(p2)
            14 -> p1.d(p2)
            15 -> p1.b()
            else -> p1.e()
        }
    }

    override fun d(itemBinding: lf.h_2, p2: Int, p3: Any?) {
        // These fixed values are set no matter what p2 and p3 are.
        itemBinding.b = 9
        itemBinding.c = R.layout.item_file
    }

    override fun e(p1: pd.b_2) {}

    override fun invoke(p1: Any?) {
        val it = p1 as j0_2
        when (kind) {
            // Only kind 22 reports a release-timeout error with code 1003, and other kinds call t
            // instead.
            22 -> it.z(o_2(2, u_2("Player release timed out."), 1003))
            else -> it.t()
        }
    }

    override fun apply(p1: Any?): Any? {
        return when (kind) {
            // For kind 2, with a = x and b = y, the result is "x: y".
            2 -> {
                val it = p1 as j4.p_2
                "${it.a}: ${it.b}"
            }
            10 -> (p1 as l4.b_2).r
            else -> s4.p_2(p1 as m4.r_2)
        }
    }

    override fun get(): Any = r4.j_2(f5.e_2(), 1000)

    /** Returns the FLAC extractor constructor when the FLAC library is available (kind 3), otherwise the MIDI extractor constructor. */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun getExtractorConstructor(): Constructor<out j5.n_2>? {
        return when (kind) {
            3 -> {
                val libClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                // invoke(null) calls the static method, and the comparison with true treats a null
                // or non-Boolean result as unavailable.
                val isAvailable = libClass.getMethod("isAvailable").invoke(null) == true
                if (isAvailable) {
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(j5.n_2::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                } else null
            }
            else -> {
                // Every kind other than 3 falls here, and a missing MIDI class throws
                // ClassNotFoundException to the caller.
                Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                    .asSubclass(j5.n_2::class.java)
                    .getConstructor()
            }
        }
    }

    /** Creates the Firebase component selected by [kind]. */
    override fun h(p1: ba.c_2): Any? {
        return when (kind) {
            0 -> TransportRegistrar.b(p1)
            1 -> TransportRegistrar.a(p1)
            11 -> AbtRegistrar.a(p1)
            19 -> FirebaseInstallationsRegistrar.a(p1)
            // Kinds 25 to 27 read different executor holders and cast each value, and unlisted
            // kinds return rc.m_2.INSTANCE.
            25 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            26 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            27 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> rc.m_2.INSTANCE
        }
    }
}
