package com.google.android.gms.internal.measurement

/**
 * Holds whether the legacy movie-position migration is running; the update check waits for it.
 */
object f5_2 {
    @Volatile
    @JvmField
    var a = false
}
