package pager

import preconditions.failArgumentCheck

/**
 * Calculates the page that a fling gesture will settle to.
 */
interface FlingTargetPageCalculator {
    /**
     * Returns the page that the fling gesture will settle to.
     *
     * @param startPage the page that the fling starts from
     * @param suggestedTargetPage the page that the fling gesture would settle to without limits
     * @param velocity the velocity of the fling gesture
     * @param pageSize the size of a page
     * @param pageSpacing the spacing between pages
     */
    fun calculateTargetPage(
        startPage: Int,
        suggestedTargetPage: Int,
        velocity: Float,
        pageSize: Int,
        pageSpacing: Int
    ): Int

    companion object {

        /**
         * Limits the fling to at most [pages] pages away from the start page.
         */
        fun create(pages: Int): FlingTargetPageCalculator {
            // Zero is allowed and keeps a fling on its start page. A negative limit would put the
            // lower bound above the upper bound, and coerceIn would then throw.
            if (pages < 0) {
                failArgumentCheck("pages should be greater than or equal to 0. You have used $pages.")
            }

            // Move `pages`s forward/backward.
            return PagesLimitedFlingCalculator(pages)
        }
    }
}
