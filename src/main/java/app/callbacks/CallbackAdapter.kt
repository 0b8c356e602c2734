/*
 * Wraps a no-argument callback as a one-argument function that casts its argument by classId, to
 * Boolean for 0 and CodedValue otherwise, then ignores it.
 */
package app.callbacks

import app.data.CodedValue

class CallbackAdapter(
    val callback: (() -> Unit)?,
    val classId: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (classId) {
            0 -> {
                arg as Boolean
                callback?.invoke()
            }
            else -> {
                arg as CodedValue
                callback?.invoke()
            }
        }
    }
}
