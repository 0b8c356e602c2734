// Stands in for an unidentified library interface of the R8-merged AppSettingsProvider: a time
// adjuster (given a time, the time to use).
package app.content

interface ContentProvider {
    fun adjustTime(time: Long): Long
}
