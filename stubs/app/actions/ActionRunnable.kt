// Stands in for an unidentified library interface of the R8-merged AppSettingsProvider: something
// that can be released.
package app.actions

interface ActionRunnable {
    fun release()
}
