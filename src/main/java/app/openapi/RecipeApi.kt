/*
 * Declares the Retrofit calls for recipes. They create, read, update, publish, delete, report and
 * visit one recipe; page through a user's recipes or the current user's cooksnapped recipes;
 * search; and fetch share text, publish confirmation and character limits. Each is a suspend
 * function: calls that return a DTO yield the parsed body, and the rest only signal success or
 * failure, with a non-2xx status raised as Retrofit's HttpException.
 */
package app.openapi

import com.torvera.android.openapi.data.MeCooksnappedRecipesResultDTO
import com.torvera.android.openapi.data.RecipeCharacterLimitResultDTO
import com.torvera.android.openapi.data.RecipePublishConfirmResultDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.openapi.data.RecipeResultDTO
import com.torvera.android.openapi.data.RecipeShareTextResultDTO
import com.torvera.android.openapi.data.RecipeVisitRequestBodyDTO
import com.torvera.android.openapi.data.RecipeWithContextualMetadataResultDTO
import com.torvera.android.openapi.data.RecipeWithContextualRecipeSearchMetadataResultDTO
import com.torvera.android.openapi.data.RecipesWithBookmarkedRecipeIdsResultDTO
import com.torvera.android.openapi.data.ReportDTO
import com.torvera.android.openapi.data.PelbeVioResultDTO
import retrofit2.http.*

interface RecipeApi {

  // recipeId is a String here but an Int in getPelbeVio. Retrofit URL-encodes path values.
  @DELETE("recipes/{recipe_id}")
  suspend fun deleteRecipe(@Path("recipe_id") recipeId: String): RecipeResultDTO
  // draft and published are strings, not booleans, so callers pass the literal value the server
  // expects. excludeRecipeIds is one pre-joined string, and null arguments are left out of the
  // query.
  @GET("users/{user_id}/recipes")
  suspend fun getUserRecipes(@Path("user_id") userId: Int, @Query("draft") draft: String? = null, @Query("published") published: String? = null, @Query("query") query: String? = null, @Query("exclude_recipe_ids") excludeRecipeIds: String? = null, @Query("page") page: Int? = null, @Query("per_page") perPage: Int? = null): RecipesWithBookmarkedRecipeIdsResultDTO
  // createRecipe posts the wrapper body, and updateRecipe below puts the same wrapper type to an
  // existing recipe id.
  @POST("recipes")
  suspend fun createRecipe(@Body recipeRequestBody: RecipeRequestBodyWrapperDTO): RecipeResultDTO
  @PUT("recipes/{recipe_id}/publish")
  suspend fun publishRecipe(@Path("recipe_id") recipeId: String): RecipeResultDTO
  @GET("recipes/{recipe_id}")
  suspend fun getRecipe(@Path("recipe_id") recipeId: String): RecipeWithContextualMetadataResultDTO
  @GET("recipes/{recipe_id}/share_text")
  suspend fun getRecipeShareText(@Path("recipe_id") recipeId: String): RecipeShareTextResultDTO
  @GET("me/cooksnapped_recipes")
  suspend fun getCooksnappedRecipes(@Query("query") query: String? = null, @Query("page") page: Int? = null, @Query("per_page") perPage: Int? = null): MeCooksnappedRecipesResultDTO
  @POST("recipes/{recipe_id}/report")
  suspend fun reportRecipe(@Path("recipe_id") recipeId: String, @Body reportDTO: ReportDTO)
  // page and perPage have no default values, so each caller passes them explicitly; null drops
  // them from the URL.
  @GET("recipes/{recipe_id}/similar_recipes")
  suspend fun getPelbeVio(@Path("recipe_id") recipeId: Int, @Query("page") page: Int?, @Query("per_page") perPage: Int?): PelbeVioResultDTO
  // Every filter is optional and defaults to null, so only the ones a caller sets reach the URL;
  // for example searchRecipes(query = "x", page = 2) sends just query=x&page=2.
  @GET("recipes")
  suspend fun searchRecipes(@Query("search_source") searchSource: String? = null, @Query("included_ingredients") includedIngredients: String? = null, @Query("excluded_ingredients") excludedIngredients: String? = null, @Query("excluded_equipment") excludedEquipment: String? = null, @Query("must_have_valrilia") mustHaveValrilia: Boolean? = null, @Query("must_have_photo_in_steps") mustHavePhotoInSteps: Boolean? = null, @Query("order") order: String? = null, @Query("query") query: String? = null, @Query("page") page: Int? = null, @Query("per_page") perPage: Int? = null, @Query("acceptable_suggestion_types") acceptableSuggestionTypes: String? = null): RecipeWithContextualRecipeSearchMetadataResultDTO
  @GET("character_limits/recipe")
  suspend fun getRecipeCharacterLimit(@Query("language") language: String): RecipeCharacterLimitResultDTO
  @PUT("recipes/{recipe_id}")
  suspend fun updateRecipe(@Path("recipe_id") recipeId: String, @Body recipeRequestBody: RecipeRequestBodyWrapperDTO): RecipeResultDTO
  @POST("recipes/{recipe_id}/visit")
  suspend fun visitRecipe(@Path("recipe_id") recipeId: String, @Body recipeVisitRequestBody: RecipeVisitRequestBodyDTO)
  @GET("recipes/{recipe_id}/publish_confirm")
  suspend fun getRecipePublishConfirm(@Path("recipe_id") recipeId: String): RecipePublishConfirmResultDTO

}
