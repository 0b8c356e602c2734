// kotlinx-coroutines' Mutex (served) under the names the SingleRunner.Holder copy gives it.
package app.sync

import kotlinx.coroutines.sync.Mutex

typealias SuspendLock = Mutex

object LockFactory {
    @JvmStatic
    fun newLock(): Mutex = Mutex()
}
