// Stands in for kotlinx.coroutines.sync.SemaphoreSegment, internal to kotlinx-coroutines: the segment of
// a semaphore's waiter queue that the createSegment references jf.AcquireSegmentFactory and jf.ResumeSegmentFactory build.
package jf

class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, val pointers: Int)
