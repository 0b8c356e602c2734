// databinding's ObservableField (stand-in, not served) under the name the merged keyboard lambdas give it.
package state

typealias LoadStateHolder = androidx.databinding.ObservableField<Any?>
