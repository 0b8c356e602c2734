// Stands in for an unidentified library registry of observers (not served).
package app.registry

import java.util.concurrent.CopyOnWriteArrayList

open class ObserverHost {
    val observers = CopyOnWriteArrayList<Any>()

    fun addObserver(observer: Any) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: Any) {
        observers.remove(observer)
    }
}
