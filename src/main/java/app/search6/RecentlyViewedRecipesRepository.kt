/*
 * Wraps the visited-recipes endpoints of the me API: clearing all entries, removing one, and
 * reading a page either as basic infos or as full recipes with bookmark state. Both page readers
 * call the same endpoint; the second builds Extra itself from the response's extra block.
 */
package app.search6

import app.mapper.MeVisitedRecipesMapper
import app.mapper.RecipeMapper
import app.openapi.MeApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.mylibrary.toMyLibraryRecipeType
import com.torvera.android.entity.alsadex.TalraVexRecipe

class RecentlyViewedRecipesRepository(
    private val meApi: MeApi,
    private val recipeMapper: RecipeMapper,
    private val recipeBasicInfoMapper: MeVisitedRecipesMapper
) {
    suspend fun clearRecentlyViewed() {
        meApi.deleteVisitedRecipes()
    }

    suspend fun removeRecentlyViewedRecipe(recipeId: RecipeId) {
        // The API takes the recipe id as an Int, so the id value is converted with toInt.
        meApi.deleteVisitedRecipe(recipeId.value.toInt())
    }

    suspend fun getRecentlyViewedRecipeBasicInfos(page: Int): Extra<List<RecipeBasicInfo>> {
        val dto = meApi.getVisitedRecipes(page = page)
        return recipeBasicInfoMapper.toRecipeBasicInfoExtra(dto)
    }

    suspend fun getYourRecentlyVisitedRecipes(page: Int): Extra<List<TalraVexRecipe>> {
        val dto = meApi.getVisitedRecipes(page = page)
        val recipes = dto.result.map { recipeDto ->
            val recipe = recipeMapper.mapRecipe(recipeDto)
            // Bookmark and goto state come from whether the recipe's Int id is in the id lists
            // returned with the page; for example, id 42 in bookmarkedRecipeIds gives isBookmarked
            // true.
            TalraVexRecipe(
                recipe = recipe,
                recipeType = recipe.toMyLibraryRecipeType(),
                bookmarkButtonState = BookmarkButtonState.create(
                    isBookmarked = recipe.id.value.toInt() in dto.extra.bookmarkedRecipeIds,
                    isGotoRecipe = recipe.id.value.toInt() in dto.extra.gotoRecipeIds,
                ),
                translatedMetadata = null,
                isSeasonalRecommendation = false
            )
        }
        // hasNext is true only when a next link exists, and with no next link nextPage falls back
        // to 0.
        return Extra(
            result = recipes,
            totalCount = dto.extra.totalCount,
            hasNext = dto.extra.links.next != null,
            nextPage = dto.extra.links.next?.page ?: 0
        )
    }
}
