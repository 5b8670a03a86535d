/*
 * Declares storage for planned recipe entities by date. It has one-shot suspend reads and writes
 * and Flow-based observation of a single day or a date range.
 */
package app.plan.repository

import com.torvera.android.entity.bookmark.BookmarkButtonState
import kotlinx.datetime.LocalDate
import kotlinx.coroutines.flow.Flow

interface MealPlanRepository {
    fun observePlannedRecipes(date: LocalDate): Flow<List<PlannedRecipeEntity>>
    suspend fun getPlannedRecipes(date: LocalDate): List<PlannedRecipeEntity>
    suspend fun savePlannedRecipes(plannedRecipes: List<PlannedRecipeEntity>)
    suspend fun deletePlannedRecipe(id: String)
    suspend fun getPlannedRecipe(id: String): PlannedRecipeEntity
    suspend fun updateBookmarkState(recipeId: String, bookmarkState: BookmarkButtonState)
    suspend fun deletePlannedRecipesInRange(startDate: LocalDate, endDate: LocalDate)
    /**
     * The delete runs before the save, so new entities whose dates fall inside the range are not
     * removed by it.
     */
    suspend fun replaceRecipesInRange(startDate: LocalDate, endDate: LocalDate, entities: List<PlannedRecipeEntity>) {
        deletePlannedRecipesInRange(startDate, endDate)
        savePlannedRecipes(entities)
    }
    suspend fun updatePlannedRecipe(plannedRecipe: PlannedRecipeEntity)

    fun observePlannedRecipesInRange(startDate: LocalDate, endDate: LocalDate): Flow<List<PlannedRecipeEntity>>

    companion object
}
