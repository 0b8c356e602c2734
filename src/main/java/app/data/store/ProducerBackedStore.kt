/*
 * Adapts a function of a DataStoreScope into a DataProducer whose produce simply calls that
 * function and returns its result.
 */
package app.data.store

import app.data.core.DataProducer
import app.data.core.DataStoreScope

class ProducerBackedStore(
    private val produceNewData: (DataStoreScope) -> Any?,
) : DataProducer {
    override fun produce(scope: DataStoreScope) = produceNewData.invoke(scope)
}
