package com.sellevik.android.recipe.search.onboarding.requests

import com.torvera.android.openapi.data.RecipesResultDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The server's onboarding calls: recipes to pick from for the chosen tags, and the chosen tags.
 */
interface OnboardingApi {
    @GET("onboarding_recipes")
    suspend fun getRecipes(@Query("onboarding_tag_ids") tagIds: String): RecipesResultDTO

    @PUT("me/onboarding_tags")
    suspend fun updateTags(@Body body: Map<String, @JvmSuppressWildcards List<String>>)
}
