package app.bus

import com.google.android.gms.internal.measurement.j4_2

/**
 * Event carrying a mutable list of file names for matching subscribers.
 */
class FilesEvent(val files: MutableList<String>) : j4_2()
