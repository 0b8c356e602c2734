// Stands in for an unidentified library interface (not served) that the R8-merged PlatformFactory
// implements: it empties a list handed to it.
package lists

interface ListHandler {
    fun clearList(list: Any)
}
