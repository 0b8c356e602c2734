package app.bus

/**
 * Sent when the update check finds no file to install.
 */
object NoFilesEvent : BusEvent()
