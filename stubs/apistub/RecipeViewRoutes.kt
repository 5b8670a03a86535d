// Stand-in (README: Stand-ins): the API stand-in's recipe stats (the legacy stats screen's RecipeStatsApi): an own
// recipe's views, bookmarks, cooksnaps and reactions as the store holds them, and its views of each of the last 30 days.
// The app sends no print, so the store counts none.
package apistub

import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.core.entity.RecipeStats
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

fun ApiStandIn.recipeViewRoutes() {
    route("GET", "recipes/{recipe_id}/stats") {
        val recipe = store.ownRecipe(pathInt("recipe_id"), user())
        val today = LocalDate.now(ZoneOffset.UTC)
        val graph = (29 downTo 0).joinToString("\n") { back ->
            val day = today.minusDays(back.toLong())
            "${day.format(DAY_LABEL)},${recipe.viewDays.count { it == day.toString() }}"
        }
        RecipeStats(
            recipe.viewCount, store.bookmarkCount(recipe), 0, store.cooksnapCount(recipe),
            store.reactions.count { it.type == ReactionResourceTypeDTO.RECIPE && it.resourceId == recipe.id.toLong() }, graph,
        )
    }
}

private val DAY_LABEL = DateTimeFormatter.ofPattern("MM/dd")
