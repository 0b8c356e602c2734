// Stands in for play-services-measurement's phenotype flags (not served) under the R8 names the
// PlatformFactory reads: flag groups kept by a holder singleton (i, the group in c.c or from
// get()), and flags (b() their value: the one set in FlagRegistry under the flag's name, else its default).
package com.google.android.gms.internal.measurement

import app.config.cache.FlagRegistry

class PhenotypeFlag(val name: String, private val default: Any) {
    fun b(): Any = FlagRegistry.flags[name] ?: default
}

/** Suppliers.ofInstance: the instance in c. */
class InstanceSupplier(@JvmField val c: Any)

open class FlagGroupHolder(group: Any) {
    @JvmField
    val c = InstanceSupplier(group)

    fun get(): Any = c.c
}

class i7_2

class h7_2 : FlagGroupHolder(i7_2()) {
    companion object {
        @JvmField
        val i = h7_2()
    }
}

class j7_2 {
    companion object {
        @JvmField
        val b = PhenotypeFlag("j7_2.b", false)
    }
}

class a8_2

class z7_2 : FlagGroupHolder(a8_2()) {
    companion object {
        @JvmField
        val i = z7_2()
    }
}

class b8_2 {
    companion object {
        @JvmField
        val a = PhenotypeFlag("b8_2.a", false)
    }
}

class h9

class g9_2 : FlagGroupHolder(h9()) {
    companion object {
        @JvmField
        val i = g9_2()
    }
}

class i9_2 {
    companion object {
        @JvmField
        val a = PhenotypeFlag("i9_2.a", false)
    }
}

class d7_2 {
    companion object {
        @JvmField
        val e = PhenotypeFlag("d7_2.e", "")

        @JvmField
        val M = PhenotypeFlag("d7_2.M", "")

        @JvmField
        val o0 = PhenotypeFlag("d7_2.o0", 0L)

        @JvmField
        val r = PhenotypeFlag("d7_2.r", 0L)

        @JvmField
        val O = PhenotypeFlag("d7_2.O", 0L)

        @JvmField
        val A = PhenotypeFlag("d7_2.A", 0L)

        @JvmField
        val L = PhenotypeFlag("d7_2.L", 0L)

        @JvmField
        val Q = PhenotypeFlag("d7_2.Q", 0L)
    }
}

class b7_2 : FlagGroupHolder(d7_2()) {
    companion object {
        @JvmField
        val i = b7_2()
    }
}
