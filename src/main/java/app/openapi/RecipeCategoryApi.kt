package app.openapi

import com.torvera.android.openapi.data.RecipeCategoriesResultDTO
import retrofit2.http.GET

/** The recipe categories a recipe can be labelled with (recipe labelling); a recipe's own are its `recipe_categories`. */
interface RecipeCategoryApi {
    @GET("recipe_categories")
    suspend fun getRecipeCategories(): RecipeCategoriesResultDTO
}
