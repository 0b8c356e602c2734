// Stands in for kotlinx.coroutines.sync.SemaphoreSegment, internal to kotlinx-coroutines: the segment of
// a semaphore's waiter queue that the jf/e_2 and jf/f_2 createSegment references build.
package jf

class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, val pointers: Int)
