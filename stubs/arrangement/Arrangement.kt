// Stands in for compose-foundation's Arrangement.Horizontal and its placing helpers (not served): an
// arrangement puts items of the given sizes in a row of totalSize, writing each item's start.
package arrangement

import direction.LayoutDirection

interface HorizontalArrangement {
    /** The space between items, in pixels. */
    val fallbackFloat: Float
        get() = 0f

    fun applyLayoutDirection(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray)
}

object ArrangementPlacer {
    /** Items one after another from 0; with [reverseInput] the last item comes first. */
    @JvmStatic
    fun placeFromStart(sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) = place(0, sizes, outPositions, reverseInput)

    /** Items one after another, the row ending at [totalSize]; with [reverseInput] the last item comes first. */
    @JvmStatic
    fun placeFromEnd(totalSize: Int, sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) =
        place(totalSize - sizes.sum(), sizes, outPositions, reverseInput)

    private fun place(start: Int, sizes: IntArray, outPositions: IntArray, reverseInput: Boolean) {
        var current = start
        for (index in if (reverseInput) sizes.indices.reversed() else sizes.indices) {
            outPositions[index] = current
            current += sizes[index]
        }
    }
}
