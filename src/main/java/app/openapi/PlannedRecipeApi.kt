/*
 * Retrofit endpoints for the user's planned recipes: weekly and monthly reads, creation, update
 * and deletion by a string id, and the plan character limit for a language. Dates and ids are
 * passed as plain strings with no formatting, so callers must supply them in the form the server
 * expects.
 */
package app.openapi

import com.torvera.android.openapi.data.PlanCharacterLimitResultDTO
import com.torvera.android.openapi.data.PlannedRecipeRequestBodyDTO
import com.torvera.android.openapi.data.PlannedRecipeResultDTO
import com.torvera.android.openapi.data.PlannedRecipeUpdateRequestBodyDTO
import com.torvera.android.openapi.data.PlannedRecipesMonthlyResultDTO
import com.torvera.android.openapi.data.PlannedRecipesWeeklyResultDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PlannedRecipeApi {

    /**
     * Only the week's Monday is sent, and nothing here checks that mondayDate actually falls on a
     * Monday.
     */
    @GET("me/planned_recipes/weekly")
    suspend fun getPlannedRecipesWeekly(
        @Query("monday_date") mondayDate: String
    ): PlannedRecipesWeeklyResultDTO

    @GET("me/planned_recipes/monthly")
    suspend fun getPlannedRecipesMonthly(
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): PlannedRecipesMonthlyResultDTO

    @POST("me/planned_recipes")
    suspend fun createPlannedRecipe(
        @Body plannedRecipeRequestBody: PlannedRecipeRequestBodyDTO
    ): PlannedRecipeResultDTO

    @PUT("me/planned_recipes/{date_planned_recipe_id}")
    suspend fun updatePlannedRecipe(
        @Path("date_planned_recipe_id") datePlannedRecipeId: String,
        @Body plannedRecipeUpdateRequestBody: PlannedRecipeUpdateRequestBodyDTO
    ): PlannedRecipeResultDTO

    /**
     * This endpoint sits outside me/, under character_limits/plan, and its language query is
     * required.
     */
    @GET("character_limits/plan")
    suspend fun getPlanCharacterLimit(
        @Query("language") language: String
    ): PlanCharacterLimitResultDTO

    /**
     * Returns Unit; the same string id that updatePlannedRecipe takes selects the entry to delete.
     */
    @DELETE("me/planned_recipes/{date_planned_recipe_id}")
    suspend fun deletePlannedRecipe(
        @Path("date_planned_recipe_id") datePlannedRecipeId: String
    )
}
