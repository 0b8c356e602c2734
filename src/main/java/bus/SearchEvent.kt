package bus

import app.bus.BusEvent

/**
 * Asks to open the search.
 */
object SearchEvent : BusEvent()
