package pager

/**
 * Keeps the target page within [pagesLimit] pages of the start page.
 */
class PagesLimitedFlingCalculator(
    private val pagesLimit: Int
) : FlingTargetPageCalculator {
    /**
     * Example: start 5, limit 2 gives the range 3..7, so a suggested 9 becomes 7 and a suggested 1
     * becomes 3. The lower bound never goes below page 0.
     */
    override fun calculateTargetPage(
        startPage: Int,
        suggestedTargetPage: Int,
        velocity: Float,
        pageSize: Int,
        pageSpacing: Int
    ): Int {
        // Bounds are computed as Long so that they cannot overflow
        return suggestedTargetPage.coerceIn(
            minimumValue = (startPage.toLong() - pagesLimit).coerceAtLeast(0L).toInt(),
            maximumValue = (startPage.toLong() + pagesLimit).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        )
    }

    /**
     * Two calculators with the same limit are equal. hashCode uses the same field.
     */
    override fun equals(other: Any?): Boolean {
        return other is PagesLimitedFlingCalculator && pagesLimit == other.pagesLimit
    }

    override fun hashCode(): Int {
        return pagesLimit.hashCode()
    }
}
