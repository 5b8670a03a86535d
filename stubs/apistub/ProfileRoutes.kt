// Stand-in (README: Stand-ins): the API stand-in's user stats (the legacy stats screen's UserStatsApi): the signed-in
// user's views, bookmarks, cooksnaps and reactions summed over all their recipes as the store holds them, and their
// views of each of the last 30 days. Another user's stats are refused. The app sends no print, so the store counts none.
// Also the signed-in user's achievements (the achievements page and the popular recipes, AchievementsApi): the same
// figures over all time and over the last 30 days (views by their day, saves by theirs), the recipes viewed in those days,
// most viewed first, the views of each day, and the cooksnaps his recipes received, latest first.
package apistub

import com.torvera.android.openapi.data.AchievementsDTO
import com.torvera.android.openapi.data.AchievementsResultDTO
import com.torvera.android.openapi.data.BralaLiaDTO
import com.torvera.android.openapi.data.PeriodicStatsDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.RecipesViewsBreakdownDTO
import com.torvera.android.openapi.data.TotalStatsDTO
import com.torvera.core.entity.RecipeStats
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

fun ApiStandIn.profileRoutes() {
    route("GET", "users/{user_id}/stats") {
        val user = user()
        if (pathInt("user_id") != user.id) throw ApiStandIn.ApiError(403, "forbidden", "Only your own stats")
        val recipes = store.recipes.values.filter { it.userId == user.id }
        val today = LocalDate.now(ZoneOffset.UTC)
        val graph = (29 downTo 0).joinToString("\n") { back ->
            val day = today.minusDays(back.toLong())
            "${day.format(DAY_LABEL)},${recipes.sumOf { recipe -> recipe.viewDays.count { it == day.toString() } }}"
        }
        RecipeStats(
            recipes.sumOf { it.viewCount }, recipes.sumOf { store.bookmarkCount(it) }, 0,
            recipes.sumOf { store.cooksnapCount(it) },
            recipes.sumOf { recipe ->
                store.reactions.count { it.type == ReactionResourceTypeDTO.RECIPE && it.resourceId == recipe.id.toLong() }
            },
            graph,
        )
    }
    route("GET", "me/achievements") {
        val user = user()
        val recipes = store.recipes.values.filter { it.userId == user.id }
        val today = LocalDate.now(ZoneOffset.UTC)
        val days = (29 downTo 0).map { today.minusDays(it.toLong()).toString() }
        fun periodViews(recipe: StandInStore.Recipe) = recipe.viewDays.count { it in days }
        val viewed = recipes.filter { periodViews(it) > 0 }.sortedByDescending(::periodViews)
        val periodBookmarks = store.bookmarks.values.sumOf { list ->
            list.count { b -> recipes.any { it.id == b.recipeId } && b.createdAt.take(10) in days }
        }
        val cooksnaps = store.comments.values
            .filter { c -> c.label == StandInStore.COOKSNAP && c.parentId == null && recipes.any { it.id == c.recipeId } }
            .sortedByDescending { it.createdAt }
        AchievementsResultDTO(
            AchievementsDTO(
                TotalStatsDTO(recipes.sumOf { it.viewCount }, recipes.sumOf { store.bookmarkCount(it) }, 0),
                PeriodicStatsDTO(
                    recipes.sumOf(::periodViews), periodBookmarks, 0, viewed.take(MOST_VIEWED).map(store::recipeDto), viewed.size,
                ),
                RecipesViewsBreakdownDTO(days.associateWith { day -> recipes.sumOf { r -> r.viewDays.count { it == day } } }),
                BralaLiaDTO(cooksnaps.size, cooksnaps.take(RECENT_COOKSNAPS).map { store.commentDto(it, withReplies = false) }),
            ),
        )
    }
}

private const val MOST_VIEWED = 10
private const val RECENT_COOKSNAPS = 6
private val DAY_LABEL = DateTimeFormatter.ofPattern("MM/dd")
