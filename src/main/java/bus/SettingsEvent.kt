package bus

import app.bus.BusEvent

/**
 * Asks to open the settings.
 */
object SettingsEvent : BusEvent()
