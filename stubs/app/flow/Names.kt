// kotlinx-coroutines' Flow and FlowCollector (served) under the names the R8-merged TaggedDispatcher
// gives them.
package app.flow

typealias ToggleHolder = kotlinx.coroutines.flow.Flow<Any?>

typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
