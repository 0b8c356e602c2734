// Stands in for androidx.collection's MutableScatterSet (ReadSet) and ScatterMap (StateRecord), as the
// compose copies use them; the served androidx.collection 1.1.0 has neither.
package collection

class ReadSet : HashSet<Any?>()

class StateRecord : HashMap<Any?, Any?>() {
    fun lookup(key: Any?): Any? = get(key)
}
