/*
 * Each method makes one API call, reads its result list and maps each item to an entity. Nothing
 * is cached or caught here, so API errors reach the caller.
 */
package recipesperregion

import app.mapper.ImageMapper
import app.mapper.UserThumbnailMapper
import app.openapi.TrendingRecipesApi
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.trendingrecipes.TrendingRecipe
import com.torvera.android.entity.trendingrecipes.TrendingRecipesRegion

/** The global trending recipes of the API, mapped to the entities the region screen shows. */
class TrendingRecipesRepository(
    private val api: TrendingRecipesApi,
    private val imageMapper: ImageMapper,
    private val userMapper: UserThumbnailMapper,
) {
    suspend fun getRegions(): List<TrendingRecipesRegion> =
        api.getTrendingRecipesRegions().result.map {
            // The region keeps its path, which getRecipes later sends to the API.
            TrendingRecipesRegion(it.locale, it.countryCode, it.path, it.countryName, imageMapper.mapImage(it.image))
        }

    suspend fun getRecipes(region: TrendingRecipesRegion): List<TrendingRecipe> =
        api.getTrendingRecipes(region.path).result.map {
            // The numeric id is turned into a string RecipeId.
            TrendingRecipe(RecipeId(it.id.toString()), imageMapper.mapImage(it.image), it.title, userMapper.mapToUser(it.user))
        }
}
