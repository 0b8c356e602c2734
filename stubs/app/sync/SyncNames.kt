// kotlinx-coroutines' Mutex (served) under the name the merged ActionDispatcher gives it, and a stand-in
// for the owner its two-argument constructor takes.
package app.sync

typealias SyncTask = kotlinx.coroutines.sync.Mutex

interface SyncListener
