/*
 * Holds one advertisement's type, content and display settings: counts, timing, colors and
 * position.
 */
package app.data

data class Ads(val id: String, val type: AdType, val content: String, val shows: Int, val period: Int, val showTime: Int, val isInline: Boolean, val size: Int, val color: String, val bgColor: String, val position: Int, val delaySeconds: Int)
