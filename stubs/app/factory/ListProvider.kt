// Stands in for Gson's ObjectConstructor under the name R8 gave the merged copy: makes the empty
// container a field is read into.
package app.factory

interface ListProvider {
    fun create(): Any
}
