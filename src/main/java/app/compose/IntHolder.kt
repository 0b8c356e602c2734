/*
 * A mutable Int box whose toString prints "IntRef", the value and the identity hash code in
 * hexadecimal.
 */
package app.compose

class IntHolder {
    var element: Int = 0

    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append("IntRef")
        builder.append("(element = ")
        builder.append(this.element)
        builder.append(')')
        builder.append('@')
        builder.append(this.hashCode().toString(16))
        return builder.toString()
    }

}
