// Stand-in (README: Stand-ins): the API stand-in's ingredient pages (IngredientApi.getSeasonalIngredient): an ingredient of
// the published recipes with its recipes, the ways they cook it and the ingredients they pair it with (each a search for
// the ingredient and that word), and the other ingredients in season.
package apistub

import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.RecommendedCollectionItemResultExtraDTO
import com.torvera.android.openapi.data.SeasonalIngredientDTO
import com.torvera.android.openapi.data.SeasonalIngredientPreviewDTO
import com.torvera.android.openapi.data.SeasonalIngredientResultDTO
import com.torvera.android.openapi.data.SeasonalIngredientSuggestionDTO
import com.torvera.android.openapi.data.SeasonalIngredientSuggestionTagDTO

/** The ingredient names of the published recipes, sorted: an ingredient's id is its place here, from 1. */
fun StandInStore.ingredientNames(): List<String> =
    recipes.values.filter { it.published }.flatMap { ingredientsOf(it) }.distinct().sorted()

/** In season: the ingredients of the published recipes with a photo, the latest cooked first, each with that recipe's photo. */
fun StandInStore.seasonalIngredients(): List<Pair<String, ImageDTO>> =
    recipes.values.filter { it.published && it.image != null }.sortedByDescending { it.publishedAt }
        .flatMap { recipe -> ingredientsOf(recipe).map { it to recipe.image!! } }.distinctBy { it.first }

private fun ingredientsOf(recipe: StandInStore.Recipe) =
    recipe.ingredients.mapNotNull { it.name?.trim()?.lowercase() }.filter { it.isNotEmpty() }

/** The ways of cooking an ingredient page suggests, where its recipes' titles or steps name them. */
private val COOKING_METHODS = listOf("bake", "boil", "fry", "grill", "roast", "steam", "stew", "salad", "soup")

private fun season(date: String?): String = when (date?.substring(5, 7)?.toIntOrNull()) {
    12, 1, 2 -> "Winter"
    3, 4, 5 -> "Spring"
    6, 7, 8 -> "Summer"
    else -> "Autumn"
}

fun ApiStandIn.ingredientRoutes() {
    route("GET", "seasonal_ingredients/{ingredient_id}") {
        val names = store.ingredientNames()
        val name = names.getOrNull(pathInt("ingredient_id") - 1) ?: throw ApiStandIn.ApiError(404, "not_found", "No such ingredient")
        val image = store.seasonalIngredients().firstOrNull { it.first == name }?.second
            ?: throw ApiStandIn.ApiError(404, "not_found", "Not in season")
        val recipes = store.recipes.values.filter { it.published && name in ingredientsOf(it) }.sortedByDescending { it.publishedAt }
        val texts = recipes.map { recipe -> (listOfNotNull(recipe.title) + recipe.steps.mapNotNull { it.description }).joinToString(" ").lowercase() }
        val methods = COOKING_METHODS.filter { method -> texts.any { method in it } }
        val pairs = recipes.flatMap { ingredientsOf(it) - name }.groupingBy { it }.eachCount().entries
            .sortedByDescending { it.value }.take(5).map { it.key }
        fun suggestion(title: String, words: List<String>) = words.takeIf { it.isNotEmpty() }?.let {
            SeasonalIngredientSuggestionDTO(
                SeasonalIngredientSuggestionDTO.Type.SEASONAL_INGREDIENT_SUGGESTION, title,
                it.map { word -> SeasonalIngredientSuggestionTagDTO(word, "$name $word") },
            )
        }
        val shown = recipes.take(10)
        val viewer = userOrNull
        val ids = shown.map { it.id.toLong() }
        val authors = shown.map { it.userId }.distinct()
        SeasonalIngredientResultDTO(
            SeasonalIngredientDTO(
                SeasonalIngredientDTO.Type.SEASONAL_INGREDIENT, names.indexOf(name) + 1, name, season(recipes.first().publishedAt),
                name, "${recipes.size} published recipes use $name.", image,
                suggestion("How to cook $name", methods), suggestion("Good to pair with $name", pairs),
                shown.map(store::recipeDto),
                store.seasonalIngredients().filter { it.first != name }.take(10).map { (other, otherImage) ->
                    SeasonalIngredientPreviewDTO(
                        SeasonalIngredientPreviewDTO.Type.SEASONAL_INGREDIENT_PREVIEW, names.indexOf(other) + 1, other, otherImage,
                    )
                },
                emptyList(),
            ),
            RecommendedCollectionItemResultExtraDTO(
                store.bookmarkedIds(viewer),
                authors.filter { viewer != null && (it to viewer.id) in store.follows },
                authors.filter { viewer != null && (viewer.id to it) in store.follows },
                store.reactionDtos(viewer, ReactionResourceTypeDTO.RECIPE, ids),
                ids.flatMap { store.reactionCounts(ReactionResourceTypeDTO.RECIPE, it) },
            ),
        )
    }
}
