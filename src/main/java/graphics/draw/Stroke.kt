/*
 * Defines a stroke draw style by its width alone, with miter, cap, join and path effect fixed as
 * toString shows. Equality compares width only, and hashCode mixes the width bits with the fixed
 * miter 4.0 through HashUtils.combineFloat.
 */
package graphics.draw

import util.HashUtils

public class Stroke(public val width: Float) : DrawStyle() {
    override fun hashCode(): Int {
        val i: Int = width.toBits() * 31
        val i1: Int = HashUtils.combineFloat(4.0f, i, 29791)
        return i1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Stroke) {
            return false
        }
        if (width != other.width) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "Stroke(width=" + width + ", miter=4.0, cap=Butt, join=Miter, pathEffect=null)"
    }
}
