/*
 * Maps a page of bookmarked recipes into Extra and builds the paging fields here. A next link
 * supplies nextPage and sets hasNext, while no next link gives nextPage 0 and hasNext false.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.Recipe
import com.torvera.android.openapi.data.RecipesWithBookmarkedRecipeIdsResultDTO

class RecipeListMapper(
    private val recipeMapper: RecipeMapper,
) {
    fun mapBookmarkedRecipes(dto: RecipesWithBookmarkedRecipeIdsResultDTO): Extra<List<Recipe>> {
        val recipes = dto.result.map { recipeMapper.mapRecipe(it) }
        return Extra(
            result = recipes,
            nextPage = dto.extra.links.next?.page ?: 0,
            hasNext = dto.extra.links.next != null,
            totalCount = dto.extra.totalCount
        )
    }
}
