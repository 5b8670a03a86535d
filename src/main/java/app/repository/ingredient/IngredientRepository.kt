/*
 * Wraps the ingredient and recipe APIs and turns their DTO responses into domain entities through
 * the injected mappers. Each suspend method makes one API call and maps the result. Nothing
 * catches exceptions, so API failures reach the caller, and the class keeps no state between
 * calls.
 */
package app.repository.ingredient

import app.search6.SearchSortType
import com.torvera.android.entity.Extra
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ingredient.IngredientDetail
import com.torvera.android.entity.ingredient.IngredientId
import com.torvera.android.entity.ingredient.IngredientPreview
import com.torvera.android.entity.search.SearchSource
import com.torvera.android.openapi.data.IngredientParseRequestBodyDTO
import app.openapi.IngredientApi
import app.openapi.RecipeApi
import app.mapper.IngredientMapper
import app.mapper.RecipeMapper
import app.mapper.SeasonalIngredientMapper

class IngredientRepository(
    private val ingredientApi: IngredientApi,
    private val seasonalIngredientMapper: SeasonalIngredientMapper,
    private val recipeApi: RecipeApi,
    private val recipeMapper: RecipeMapper,
    private val ingredientMapper: IngredientMapper,
) {
    suspend fun getParsedIngredient(text: String): Ingredient {
        return ingredientMapper.toParsedIngredient(
            ingredientApi.parseIngredient(IngredientParseRequestBodyDTO(text)).result
        )
    }

    suspend fun getIngredient(ingredientId: IngredientId): IngredientDetail {
        // The ID value is converted with toInt, because the API takes an integer.
        return seasonalIngredientMapper.mapIngredientDetail(
            ingredientApi.getSeasonalIngredient(ingredientId.value.toInt())
        )
    }

    suspend fun getSeasonalIngredients(page: Int): Extra<List<IngredientPreview>> {
        // The API does the paging, and the mapper builds the Extra wrapper around the list.
        return seasonalIngredientMapper.mapPreviewResult(
            ingredientApi.getSeasonalIngredients(
                page = page
            )
        )
    }

    suspend fun searchRecipeForGalbeTor(query: String): List<Recipe> {
        // Fetches only page 1 with three results per page, sorted by the RECENT key and tagged
        // with the seasonal-ingredient suggestion search source.
        return recipeApi.searchRecipes(
            searchSource = SearchSource.FEED_SEASONAL_INGREDIENT_COOKING_SUGGESTION.key,
            order = SearchSortType.RECENT.key,
            query = query,
            perPage = 3,
            page = 1
        ).result.map {
            recipeMapper.mapRecipe(it)
        }
    }

    internal companion object
}
