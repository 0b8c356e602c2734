// Stands in for compose-animation-core's VectorizedFloatAnimationSpec (compose, not served): a float
// animation run on each dimension of a vector through the per-dimension holders of its delegate; the
// animation here is linear over a fixed 300 ms.
package app.core

import app.anim.MotionVector

class SpecAdapter(val delegate: Any) {
    private val durationNanos = 300_000_000L

    private fun fraction(playTimeNanos: Long) = (playTimeNanos.coerceIn(0L, durationNanos)).toFloat() / durationNanos

    fun durationNanos(initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): Long = durationNanos

    fun valueFromNanos(playTimeNanos: Long, initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector {
        val f = fraction(playTimeNanos)
        return MotionVector(FloatArray(initialValue.size()) { initialValue.get(it) + (targetValue.get(it) - initialValue.get(it)) * f })
    }

    fun velocityFromNanos(playTimeNanos: Long, initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector =
        if (playTimeNanos >= durationNanos) endVelocity(initialValue, targetValue, initialVelocity)
        else MotionVector(FloatArray(initialValue.size()) { (targetValue.get(it) - initialValue.get(it)) * 1e9f / durationNanos })

    fun endVelocity(initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector =
        MotionVector(FloatArray(initialValue.size()))
}
