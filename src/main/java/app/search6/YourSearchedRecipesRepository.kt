/*
 * Fetches one page of cooksnapped recipes for an optional query, maps each result to a cooksnaped
 * item and wraps the list with the response's offset-pagination extra.
 */
package app.search6

import app.mapper.OffsetPaginationExtraMapper
import app.mapper.YourSearchedRecipesMapper
import app.openapi.RecipeApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.search.yoursearchedrecipe.YourSearchedRecipeItemEntity

class YourSearchedRecipesRepository(
    private val recipeApi: RecipeApi,
    private val yourSearchedRecipesMapper: YourSearchedRecipesMapper,
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
) {
    suspend fun getCooksnapedRecipes(
        query: String?,
        page: Int,
    ): Extra<List<YourSearchedRecipeItemEntity.YourSearchedRecipeCooksnapedItem>> {
        val dto = recipeApi.getCooksnappedRecipes(query, page)
        val items = dto.result.map(yourSearchedRecipesMapper::toCooksnapedItem)

        // Paging data comes from dto.extra, not from the page argument, so the next offset is
        // whatever the server reports.
        return offsetPaginationExtraMapper.toOffsetPaginationExtra(items, dto.extra)
    }
}
