/*
 * Wraps a one-argument Kotlin function as a LiveData Observer. Each change is handed to that
 * function. Equality and hashing come from the wrapped function, so two adapters around the same
 * function compare equal and hash alike.
 */
package app.callbacks

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(val kind: Int, val function: Function1<Any?,Any?>): androidx.lifecycle.Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        when (kind) {
            // Every kind value takes this same path: the function gets the new value and its
            // result is dropped.
            0 -> function.invoke(p0)
            else -> function.invoke(p0)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when(kind) {
            0 -> other is androidx.lifecycle.Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            else -> other is androidx.lifecycle.Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when(kind) {
            0 -> function
            else -> function
        }
    }

    override fun hashCode(): Int {
        return when(kind) {
            0 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
