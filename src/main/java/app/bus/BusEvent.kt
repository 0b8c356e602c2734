package app.bus

/**
 * Base class of every event that Bus delivers.
 */
abstract class BusEvent {
    /** The full-screen ad has closed. */
    object AD_CLOSED : BusEvent()
}
