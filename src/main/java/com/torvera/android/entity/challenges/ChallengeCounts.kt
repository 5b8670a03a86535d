/*
 * Holds three challenge totals: open, coming soon and completed.
 */
package com.torvera.android.entity.challenges

data class ChallengeCounts(
    val open: Int,
    val comingSoon: Int,
    val completed: Int
)
