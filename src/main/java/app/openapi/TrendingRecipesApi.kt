package app.openapi

import com.torvera.android.openapi.data.TrendingRecipesRegionsResultDTO
import com.torvera.android.openapi.data.TrendingRecipesResultDTO
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The global trending recipes: the regions that have trending recipes, and the trending recipes of one region (by its
 * path), each under its DTO.
 */
interface TrendingRecipesApi {

	@GET("trending_recipes/regions")
	suspend fun getTrendingRecipesRegions(): TrendingRecipesRegionsResultDTO

	@GET("trending_recipes")
	suspend fun getTrendingRecipes(@Query("region") region: String): TrendingRecipesResultDTO
}
