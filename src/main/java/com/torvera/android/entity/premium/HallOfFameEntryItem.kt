/*
 * Pairs a recipe with its cookSnapperCount and an optional reachedAt time.
 */
package com.torvera.android.entity.premium

import com.torvera.android.entity.Recipe
import org.joda.time.DateTime

data class HallOfFameEntryItem(
    val recipe: Recipe,
    private val cookSnapperCount: Int,
    private val reachedAt: DateTime?
)
