package app.bus

import app.data.ApkFile
import com.google.android.gms.internal.measurement.j4_2

/**
 * Event carrying the update files to install for matching subscribers.
 */
class FilesEvent(val files: List<ApkFile>) : j4_2()
