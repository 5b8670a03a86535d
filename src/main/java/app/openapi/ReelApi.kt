package app.openapi

import com.torvera.android.openapi.data.ReelIngredientsRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReelIngredientsResultDTO
import com.torvera.android.openapi.data.ReelRecipesRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReelRecipesResultDTO
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The reel: its ingredients, each with a first page of recipes, and the next recipes of one ingredient after a
 * cursor, leaving out the recipes already seen.
 */
interface ReelApi {

	@POST("reel/ingredients")
	suspend fun getReelIngredients(
		@Body body: ReelIngredientsRequestBodyWrapperDTO,
	): ReelIngredientsResultDTO

	@POST("reel/recipes")
	suspend fun getReelRecipes(
		@Body body: ReelRecipesRequestBodyWrapperDTO,
	): ReelRecipesResultDTO
}
