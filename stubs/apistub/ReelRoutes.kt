// Stand-in (README: Stand-ins): the API stand-in's reel (ReelApi): the ingredients of the published recipes, each
// with the recipes that use it, newest first, a few at a time; the next recipes of an ingredient follow the cursor
// (the id of the last recipe sent) and leave out the recipes the client says it has seen.
package apistub

import com.torvera.android.openapi.data.ReelCursorDTO
import com.torvera.android.openapi.data.ReelIngredientDTO
import com.torvera.android.openapi.data.ReelIngredientWithRecipesDTO
import com.torvera.android.openapi.data.ReelIngredientsRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReelIngredientsResultDTO
import com.torvera.android.openapi.data.ReelIngredientsResultExtraDTO
import com.torvera.android.openapi.data.ReelRecipeDTO
import com.torvera.android.openapi.data.ReelRecipesRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReelRecipesResultDTO
import com.torvera.android.openapi.data.ReelRecipesResultExtraDTO
import com.torvera.android.openapi.data.ReelUserDTO

private const val REEL_PAGE = 3

private fun StandInStore.Recipe.ingredientNames() = ingredients.mapNotNull { it.name?.trim()?.lowercase()?.ifEmpty { null } }

/** The published recipes that use [name], newest first. */
private fun StandInStore.reelRecipes(name: String) =
    recipes.values.filter { it.published && name in it.ingredientNames() }.sortedByDescending { it.publishedAt }

private fun StandInStore.reelRecipeDto(recipe: StandInStore.Recipe): ReelRecipeDTO {
    val user = user(recipe.userId)
    return ReelRecipeDTO(
        recipe.id, recipe.title.orEmpty(),
        recipe.ingredients.map {
            ReelIngredientDTO(it.id.toInt(), it.name, it.quantity, it.quantityAndName, it.sortedQuantityAndName, it.headline, it.sanitizedName)
        },
        ReelUserDTO(user.id, user.name ?: user.torveraId, user.image, user.location, user.torveraId),
        recipe.image, recipe.story, recipe.serving, recipe.cookingTime, cooksnapCount(recipe),
        recipe.imageVerticalOffset, recipe.imageHorizontalOffset,
    )
}

/** The page of [all] after the recipe [after] (from the start when null), less [seen], and its cursor (null at the end). */
private fun StandInStore.reelPage(all: List<StandInStore.Recipe>, after: String?, seen: Set<Int>): Pair<List<ReelRecipeDTO>, String?> {
    val start = after?.toIntOrNull()?.let { id -> all.indexOfFirst { it.id == id } + 1 } ?: 0
    val rest = all.drop(start).filter { it.id !in seen }
    val page = rest.take(REEL_PAGE)
    return page.map { reelRecipeDto(it) } to page.lastOrNull()?.id?.toString()?.takeIf { rest.size > page.size }
}

fun ApiStandIn.reelRoutes() {
    route("POST", "reel/ingredients") {
        val selected = body(ReelIngredientsRequestBodyWrapperDTO::class.java).options.selectedIngredientNames.map { it.lowercase() }
        val published = store.recipes.values.filter { it.published }.sortedByDescending { it.publishedAt }
        val names = (selected + published.flatMap { it.ingredientNames() }).distinct()
        ReelIngredientsResultDTO(
            names.mapNotNull { name ->
                val (recipes, cursor) = store.reelPage(store.reelRecipes(name), null, emptySet())
                recipes.takeIf { it.isNotEmpty() }?.let { ReelIngredientWithRecipesDTO(name, it, ReelCursorDTO(cursor), emptyList()) }
            },
            ReelIngredientsResultExtraDTO(store.bookmarkedIds(userOrNull)),
        )
    }
    route("POST", "reel/recipes") {
        val request = body(ReelRecipesRequestBodyWrapperDTO::class.java).dataForPrediction
        val seen = request.seenRecipesWithDwellTimeSec.map { it.recipeId }.toSet()
        val (recipes, cursor) = store.reelPage(store.reelRecipes(request.ingredientName.lowercase()), request.cursor.after, seen)
        ReelRecipesResultDTO(
            recipes,
            ReelRecipesResultExtraDTO(ReelCursorDTO(cursor), store.bookmarkedIds(userOrNull), seen.toList(), emptyList()),
        )
    }
}
