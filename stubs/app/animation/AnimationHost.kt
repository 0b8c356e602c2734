// Stands in for an unidentified material/appcompat class finished when its animation ends.
package app.animation

open class AnimationHost {
    var finished = false
        private set

    fun finishAnimation() {
        finished = true
    }
}
