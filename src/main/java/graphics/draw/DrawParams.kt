/*
 * Holds the mutable state a draw scope draws with: density, layout direction, target canvas and a
 * packed size. equals compares all four fields. hashCode folds the same four together with
 * multiplier 31, asserting the three references are non-null, so hashing an instance before they
 * are set throws NullPointerException. toString formats size through Size.asString.
 */
package graphics.draw

import geometry.Size
import graphics.DrawCanvas
import unit.Density
import unit.LayoutDirection

public class DrawParams {
    public var density: Density? = null
    public var layoutDirection: LayoutDirection? = null
    public var canvas: DrawCanvas? = null
    public var size: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is DrawParams) {
            if (density == other.density && layoutDirection == other.layoutDirection && canvas == other.canvas) {
                return size == other.size
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val i: Int = density!!.hashCode() * 31
        val i1: Int = (layoutDirection!!.hashCode() + i) * 31
        val i2: Int = (canvas!!.hashCode() + i1) * 31
        return size.hashCode() + i2
    }

    override fun toString(): String {
        return "DrawParams(density=" + density + ", layoutDirection=" + layoutDirection + ", canvas=" + canvas +
            ", size=" + Size.asString(size) + ")"
    }
}
