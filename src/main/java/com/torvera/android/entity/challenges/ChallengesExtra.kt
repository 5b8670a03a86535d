/*
 * Wraps a result with paging fields and challenge counts.
 */
package com.torvera.android.entity.challenges

data class ChallengesExtra<T>(
    val result: T,
    val totalCount: Int?,
    val href: String?,
    val nextPage: Int,
    val hasNext: Boolean,
    val counts: ChallengeCounts
)
