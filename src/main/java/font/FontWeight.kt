package font

import precondition.throwIllegalArgumentException

/**
 * The thickness of the glyphs used to render text.
 */
class FontWeight(
    /**
     * The weight to render the glyphs at. Ranges from 1 to 1000, inclusive.
     */
    val weight: Int
) : Comparable<FontWeight> {
    /**
     * Rejects weights outside 1..1000 at construction, so every instance, including the constants
     * below, holds a value in that range.
     */
    init {
        if (weight !in 1..1000) {
            throwIllegalArgumentException("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    /**
     * Ordering uses only the numeric weight and agrees with equals, so Thin (100) sorts before
     * Bold (700).
     */
    override operator fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    /**
     * Equality depends on the weight alone, so FontWeight(700) equals Bold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        // The weight itself is the hash, which matches equals.
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        /**
         * Thin, the least thick
         */
        val Thin: FontWeight = FontWeight(100)

        /**
         * Extra Light (Ultra Light)
         */
        val ExtraLight: FontWeight = FontWeight(200)

        /**
         * Light
         */
        val Light: FontWeight = FontWeight(300)

        /**
         * Normal / Regular / Plain
         */
        val Normal: FontWeight = FontWeight(400)

        /**
         * Medium
         */
        val Medium: FontWeight = FontWeight(500)

        /**
         * Semi Bold (Demi Bold)
         */
        val SemiBold: FontWeight = FontWeight(600)

        /**
         * Bold
         */
        val Bold: FontWeight = FontWeight(700)

        /**
         * Extra Bold (Ultra Bold)
         */
        val ExtraBold: FontWeight = FontWeight(800)

        /**
         * Black (Heavy)
         */
        val Black: FontWeight = FontWeight(900)

        /**
         * List of all [FontWeight] values ordered from lightest ([Thin]) to heaviest ([Black]).
         */
        internal val AllWeights: List<FontWeight> =
            listOf(
                Thin,
                ExtraLight,
                Light,
                Normal,
                Medium,
                SemiBold,
                Bold,
                ExtraBold,
                Black
            )
    }
}
