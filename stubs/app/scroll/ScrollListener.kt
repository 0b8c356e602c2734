// Stands in for an unidentified library listener of the R8-merged AppSettingsProvider: told when a
// scroll reaches its limit and how far it has gone.
package app.scroll

interface ScrollListener {
    fun onScrollLimit(x: Int, y: Int, limit: Int, exceeded: Boolean)

    fun onScrollProgress(x: Int, y: Int, rangeX: Int, rangeY: Int)
}
