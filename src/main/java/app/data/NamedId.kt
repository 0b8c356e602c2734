package app.data

/** A server or tariff the account may pick. */
data class NamedId(val id: Int, val name: String)
