/*
 * Pairs a box id with its current channel, channel time and program name.
 */
package app.data

data class BoxInfo(val id: String, val channel: Channel, val channelTime: Long, val programName: String)
