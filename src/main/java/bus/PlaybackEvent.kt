package bus

import app.bus.BusEvent

/**
 * Asks to start the player.
 */
object PlaybackEvent : BusEvent()
