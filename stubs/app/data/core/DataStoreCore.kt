// androidx.datastore-core (served) under the names the ProducerBackedStore (its
// ReplaceFileCorruptionHandler) gives it: CorruptionException (DataStoreScope), and a stand-in for its
// CorruptionHandler (internal there; DataProducer), whose handleCorruption is written produce: the data
// that replaces what could not be read.
package app.data.core

typealias DataStoreScope = androidx.datastore.core.CorruptionException

interface DataProducer {
    fun produce(scope: DataStoreScope): Any?
}
