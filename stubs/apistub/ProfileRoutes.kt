// Stand-in (README: Stand-ins): the API stand-in's user stats (the legacy stats screen's UserStatsApi): the signed-in
// user's views, bookmarks, cooksnaps and reactions summed over all their recipes as the store holds them, and their
// views of each of the last 30 days. Another user's stats are refused. The app sends no print, so the store counts none.
package apistub

import com.torvera.android.openapi.data.ReactionResourceTypeDTO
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
}

private val DAY_LABEL = DateTimeFormatter.ofPattern("MM/dd")
