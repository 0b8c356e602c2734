// Stands in for compose-ui's platform text input pieces (compose, not served) that the R8-merged
// ActionLambda reads: the view that hosts text input (InputViewHolder) and a lazily computed value
// (LazyValueSource).
package platform

import android.view.View

open class InputViewHolder(val view: View)

open class LazyValueSource(private val producer: () -> Any?) {
    fun compute(): Any? = producer()
}
