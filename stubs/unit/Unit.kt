// Stands in for compose-ui-unit's Density and LayoutDirection (not served).
package unit

interface Density {
    val density: Float
    val fontScale: Float
}

enum class LayoutDirection { Ltr, Rtl }
