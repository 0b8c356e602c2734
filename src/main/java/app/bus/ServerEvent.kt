/*
 * Bus event carrying a server string to subscribers registered for this type.
 */
package app.bus

class ServerEvent(val server: String) : BusEvent()
