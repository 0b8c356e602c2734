/*
 * Function object taking no arguments whose every call returns false.
 */
package app.common

object AlwaysFalse : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
