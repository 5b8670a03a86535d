/*
 * Bundles insight figures for a possibly null recipe. It holds total and per-period user stats,
 * popular-recipe and valrilia counts, recent valrilia comments and views keyed by date in the
 * map's sorted order.
 */
package com.torvera.android.entity.insights

import com.torvera.android.entity.Comment
import com.torvera.android.entity.Recipe
import org.joda.time.DateTime
import java.util.SortedMap

data class RecipeAchievements(
    val recipe: Recipe?,
    val totalUserStats: UserStats,
    val periodicUserStats: UserStats,
    val totalPopularRecipes: Int,
    val viewsBreakdown: SortedMap<DateTime, Int>,
    val formattedValriliaCount: String,
    val totalValrilia: Int,
    val recentValrilia: List<Comment>,
)
