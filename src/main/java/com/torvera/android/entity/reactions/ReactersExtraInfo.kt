/*
 * Pairs per-reaction counts with a total count of reacters.
 */
package com.torvera.android.entity.reactions

data class ReactersExtraInfo(
    val reactionsCounts: List<ReactionsCount>,
    val totalReactersCount: Int
)
