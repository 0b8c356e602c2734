// Stands in for a library holder of a bound service (not identified).
package app.service

class ServiceHolder(val service: Any)
