package app.openapi

import com.torvera.android.openapi.data.TranslatedRecipeWithContextualMetadataResultDTO
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * recipeId is a String here, while LorvibexApi passes recipe_id as an Int.
 */
interface RecipeTranslationApi {

	/**
	 * translate and get recipe data.
	 */
	@GET("recipes/{recipe_id}/translate")
	suspend fun getTranslatedRecipe(
		@Path("recipe_id") recipeId: String,
	): TranslatedRecipeWithContextualMetadataResultDTO
}
