// kotlinx-coroutines' Flow and FlowCollector (served) under the names the R8-merged SwitchDelegate gives
// them.
package app.flow

typealias DataFlow = kotlinx.coroutines.flow.Flow<Any?>

typealias SharedDataFlow = kotlinx.coroutines.flow.Flow<Any?>

typealias DataCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
