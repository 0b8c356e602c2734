// Stands in for compose-animation-core (compose, not served) as the R8-merged SwitchDelegate reaches it:
// animation vectors (MotionVector), a float animation spec holder per dimension (FloatHolder, read as
// FloatSource) and VectorizedAnimationSpec (VectorSpec).
package app.anim

open class MotionVector(private val values: FloatArray) {
    fun size(): Int = values.size

    fun get(index: Int): Float = values[index]
}

interface FloatSource {
    val value: Float
}

class FloatHolder(override val value: Float) : FloatSource

interface VectorSpec {
    fun durationNanos(initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): Long

    fun valueFromNanos(playTimeNanos: Long, initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector

    fun velocityFromNanos(playTimeNanos: Long, initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector

    fun endVelocity(initialValue: MotionVector, targetValue: MotionVector, initialVelocity: MotionVector): MotionVector

    fun prepare()
}
