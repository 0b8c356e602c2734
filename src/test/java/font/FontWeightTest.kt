/*
 * Checks that FontWeight accepts only weights from 1 to 1000, throwing IllegalArgumentException
 * otherwise, and that weights equal, compare and sort by their number.
 */
package font

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class FontWeightTest {
    @Test
    fun weightsOutsideOneToThousandAreRejected() {
        assertThrows(IllegalArgumentException::class.java) { FontWeight(0) }
        assertThrows(IllegalArgumentException::class.java) { FontWeight(1001) }
        assertEquals(1000, FontWeight(1000).weight)
    }

    @Test
    fun weightsCompareAndMatchByTheirNumberAlone() {
        assertEquals(FontWeight.Bold, FontWeight(700))
        assertTrue(FontWeight.Thin < FontWeight.Normal && FontWeight.Black > FontWeight.Bold)
        // Sorting a shuffled copy gives AllWeights back, so that list is kept in ascending order.
        assertEquals(FontWeight.AllWeights, FontWeight.AllWeights.shuffled().sorted())
    }
}
