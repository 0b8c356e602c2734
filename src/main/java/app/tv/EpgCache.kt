/*
 * Holds programme lists by tvg-id for several threads. Every access takes the cache's lock, but
 * the lists themselves are stored and returned as they are, without copying.
 */
package app.tv

import app.data.Epg

/** Programmes by tvg-id, kept until cleared. */
class EpgCache {
    private val programmes = HashMap<String, MutableList<Epg>>()

    @Synchronized
    operator fun get(tvgId: String): MutableList<Epg>? = programmes[tvgId]

    @Synchronized
    operator fun set(tvgId: String, list: MutableList<Epg>) {
        programmes[tvgId] = list
    }

    @Synchronized
    fun clear() = programmes.clear()
}
