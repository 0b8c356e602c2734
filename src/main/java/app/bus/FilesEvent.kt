package app.bus

import app.data.ApkFile

/**
 * Event carrying the update files to install for matching subscribers.
 */
class FilesEvent(val files: List<ApkFile>) : BusEvent()
