/*
 * Holds a dealer's branding, phone, server addresses and radio flag; description defaults to null.
 */
package app.data

data class DealerConfig(val id: String, val name: String, val logo: String, val phone: String, val mainServer: String, val vodServer: String, val epgServer: String, val radio: Boolean, val description: String? = null)
