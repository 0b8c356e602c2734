// Stands in for datatransport-runtime's PriorityMapping (not served): the priority stored as a number.
package app.priority

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

object PriorityMapper {
    @JvmStatic
    fun fromValue(value: Int): Priority = Priority.values().getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
}
