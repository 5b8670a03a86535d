/*
 * Retrofit service that lists seasonal ingredient previews, fetches one seasonal ingredient by id,
 * and parses an ingredient sent as a JSON request body.
 */
package app.openapi

import com.torvera.android.openapi.data.IngredientParseRequestBodyDTO
import com.torvera.android.openapi.data.ParsedIngredientResultDTO
import com.torvera.android.openapi.data.SeasonalIngredientPreviewResultDTO
import com.torvera.android.openapi.data.SeasonalIngredientResultDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IngredientApi {

	/**
	 * page and per_page default to null and are then omitted, so a bare call uses the server's
	 * paging.
	 */
	@GET("seasonal_ingredients")
	suspend fun getSeasonalIngredients(
		@Query("page") page: Int? = null,
		@Query("per_page") perPage: Int? = null,
	): SeasonalIngredientPreviewResultDTO

	/**
	 * The Int id fills the path, and the result is the full SeasonalIngredientResultDTO rather
	 * than a preview.
	 */
	@GET("seasonal_ingredients/{ingredient_id}")
	suspend fun getSeasonalIngredient(
		@Path("ingredient_id") ingredientId: Int,
	): SeasonalIngredientResultDTO

	@POST("ingredients/parse")
	suspend fun parseIngredient(
		@Body ingredientParseRequestBodyDTO: IngredientParseRequestBodyDTO,
	): ParsedIngredientResultDTO
}
