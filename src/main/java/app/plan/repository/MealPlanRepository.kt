package app.plan.repository

import com.torvera.android.entity.bookmark.BookmarkButtonState
import app.datetime.n_2
import kotlinx.coroutines.flow.Flow

interface MealPlanRepository {
    fun observePlannedRecipes(date: n_2): Flow<List<PlannedRecipeEntity>>
    suspend fun getPlannedRecipes(date: n_2): List<PlannedRecipeEntity>
    suspend fun savePlannedRecipes(plannedRecipes: List<PlannedRecipeEntity>)
    suspend fun deletePlannedRecipe(id: String)
    suspend fun getPlannedRecipe(id: String): PlannedRecipeEntity
    suspend fun updateBookmarkState(recipeId: String, bookmarkState: BookmarkButtonState)
    suspend fun deletePlannedRecipesInRange(startDate: n_2, endDate: n_2)
    /**
     * Deleting before saving matters: saving first would let the range delete remove the new
     * entities when their dates fall inside the range.
     */
    suspend fun replaceRecipesInRange(startDate: n_2, endDate: n_2, entities: List<PlannedRecipeEntity>) {
        deletePlannedRecipesInRange(startDate, endDate)
        savePlannedRecipes(entities)
    }
    suspend fun updatePlannedRecipe(plannedRecipe: PlannedRecipeEntity)

    fun observePlannedRecipesInRange(startDate: n_2, endDate: n_2): Flow<List<PlannedRecipeEntity>>

    companion object
}
