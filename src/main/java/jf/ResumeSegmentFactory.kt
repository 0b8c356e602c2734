/*
 * Builds each new SemaphoreSegment from its id and the preceding segment.
 */
package jf

object ResumeSegmentFactory : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
