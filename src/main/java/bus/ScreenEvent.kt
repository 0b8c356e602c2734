package bus

import app.bus.BusEvent

/**
 * Asks to change the screen.
 */
object ScreenEvent : BusEvent()
