/*
 * Keeps a local store of planned recipes in step with a remote plan API. Creating a recipe calls
 * the server first and stores the mapped answer afterwards. Deleting and moving change the local
 * store first. If the server call then fails, they write back the saved rows and rethrow the
 * error. Weekly and monthly fetches replace the stored date range only when the request succeeds.
 * Read methods map stored entities to PlannedRecipe and drop those that map to null.
 */
package app.plan.repository

import app.coroutines.suspendRunCatching
import app.mapper.PlannedRecipeMapper
import app.openapi.PlannedRecipeApi
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.openapi.data.PlannedRecipeRequestBodyContentDTO
import com.torvera.android.openapi.data.PlannedRecipeRequestBodyDTO
import com.torvera.android.openapi.data.PlannedRecipeUpdateRequestBodyDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus

class PlannedRecipesRepository(
    private val api: PlannedRecipeApi,
    private val mapper: PlannedRecipeMapper,
    private val plannedRecipeDao: MealPlanRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Builds a RECIPE body with no content, with the date written in ISO form (yyyy-MM-dd), and
     * sends it on the dispatcher.
     */
    suspend fun createPlannedRecipe(
        date: LocalDate,
        recipeId: Int
    ) {
        PlannedRecipeRequestBodyDTO(
            type = PlannedRecipeRequestBodyDTO.Type.RECIPE,
            plannedDate = date.toString(),
            recipeId = recipeId,
            content = null
        ).run {
            withContext(dispatcher) {
                // this@run is the request body, so this call resolves to the private overload that
                // takes a body.
                createPlannedRecipe(this@run)
            }
        }
    }

    suspend fun createPlannedTextRecipe(
        date: LocalDate,
        text: String
    ) {
        // The TEXT variant carries the text inside content and leaves recipeId null.
        PlannedRecipeRequestBodyContentDTO(
            text = text,
        ).run {
            PlannedRecipeRequestBodyDTO(
                type = PlannedRecipeRequestBodyDTO.Type.TEXT,
                plannedDate = date.toString(),
                recipeId = null,
                content = this
            )
        }.run {
            withContext(dispatcher) {
                createPlannedRecipe(this@run)
            }
        }
    }

    /**
     * The local row is written only after the API returns. An exception from the API propagates,
     * and nothing is stored.
     */
    private suspend fun createPlannedRecipe(body: PlannedRecipeRequestBodyDTO) {
        api
            .createPlannedRecipe(body)
            .result
            .run {
                mapper.toWeeklyPlannedRecipe(this)
            }.also {
                plannedRecipeDao.updatePlannedRecipe(it.toEntity())
            }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun deletePlannedRecipe(id: String): PlannedRecipe? = withContext(dispatcher) {
        // Without a local row the method returns null and never calls the server.
        val entityPlanRecipe = plannedRecipeDao.getPlannedRecipe(id)
            ?: return@withContext null
        // Snapshot of every row on that date, taken before the delete so the whole day can be
        // written back.
        val oldRecipes = plannedRecipeDao.getPlannedRecipes(entityPlanRecipe.plannedDate)

        plannedRecipeDao.deletePlannedRecipe(id)

        // The local row is already gone while this request runs.
        val result = suspendRunCatching { api.deletePlannedRecipe(id) }
        if (result.isSuccess) return@withContext entityPlanRecipe.toPlannedRecipe()
        // Restore the recipes of that date when the server rejects the deletion
        plannedRecipeDao.savePlannedRecipes(oldRecipes)
        // The result failed at this point, so exceptionOrNull is non-null.
        throw result.exceptionOrNull()!!
    }

    suspend fun deletePlannedRecipeFromDate(
        recipeId: RecipeId,
        plannedDate: LocalDate
    ) {
        withContext(dispatcher) {
            // Only the first entry with the matching recipe on that date is deleted. If none
            // matches, nothing happens.
            plannedRecipeDao.getPlannedRecipes(plannedDate)
                .firstOrNull { entity -> entity.recipeId == recipeId }
                ?.let { deletePlannedRecipe(it.id) }
        }
    }

    /**
     * Unlike most methods here, this one does not switch dispatcher and runs in the caller's
     * context.
     */
    suspend fun getPlannedRecipesByDate(
        date: LocalDate
    ): List<PlannedRecipe> = plannedRecipeDao
        .getPlannedRecipes(date)
        .mapNotNull { it.toPlannedRecipe() }

    fun getPlannedRecipesByDateFlow(
        date: LocalDate
    ): Flow<List<PlannedRecipe>> = plannedRecipeDao
        .observePlannedRecipes(date)
        .map { plannedRecipes -> plannedRecipes.mapNotNull { it.toPlannedRecipe() } }

    suspend fun getPlannedRecipesByRecipeIdAndDate(
        recipeId: RecipeId,
        date: LocalDate
    ): PlannedRecipe.Recipe = withContext(dispatcher) {
        // The local store is checked first, and a match returns without any network call.
        getPlannedRecipesByDate(date)
            .filterIsInstance<PlannedRecipe.Recipe>()
            .find { it.recipeId == recipeId }
            ?.let { return@withContext it }

        // Not stored locally: fetch the week the date belongs to
        val recipeDate = date.minus(date.dayOfWeek.ordinal, DateTimeUnit.DAY)
        getPlannedRecipesWeekly(recipeDate)
            .filterIsInstance<PlannedRecipe.Recipe>()
            .find { it.plannedDate == date && it.recipeId == recipeId }
            ?.let { return@withContext it } ?: error("Cook Today recipe doesn't exist")
    }

    fun getPlannedRecipesFlow(
        startDate: LocalDate,
        endDate: LocalDate
    ): Flow<List<PlannedRecipe>> = plannedRecipeDao
        .observePlannedRecipesInRange(startDate, endDate)
        .map { plannedRecipes -> plannedRecipes.mapNotNull { it.toPlannedRecipe() } }

    /**
     * On failure getOrThrow rethrows and the stored range stays unchanged.
     */
    suspend fun getPlannedRecipesMonthly(
        startDate: LocalDate,
        endDate: LocalDate
    ): List<PlannedRecipe> = withContext(dispatcher) {
        val result = suspendRunCatching {
            api
                .getPlannedRecipesMonthly(startDate.toString(), endDate.toString())
                .result
                .map { mapper.toMonthlyPlannedRecipe(it) }
        }
        if (result.isSuccess) {
            plannedRecipeDao.replaceRecipesInRange(startDate, endDate, result.getOrThrow().map { it.toEntity() })
        }
        result.getOrThrow()
    }

    /**
     * Read straight from the API, with no local copy and no dispatcher switch.
     */
    suspend fun getPlannedRecipesTextCharacterLimit(
        language: String
    ): Int = api.getPlanCharacterLimit(language).result.text

    suspend fun getPlannedRecipesWeekly(
        startDate: LocalDate
    ): List<PlannedRecipe> = withContext(dispatcher) {
        val result = suspendRunCatching {
            api
                .getPlannedRecipesWeekly(startDate.toString())
                .result
                .map { mapper.toWeeklyPlannedRecipe(it) }
        }
        if (result.isSuccess) {
            // The week covers seven days: start plus 6, for example Monday through Sunday
            // inclusive.
            val endDate = startDate.plus(6, DateTimeUnit.DAY)
            plannedRecipeDao.replaceRecipesInRange(startDate, endDate, result.getOrThrow().map { it.toEntity() })
        }
        result.getOrThrow()
    }

    /**
     * Changes only the local store; no request is sent.
     */
    suspend fun updateBookmarkState(
        recipeId: String,
        buttonState: BookmarkButtonState
    ) = withContext(dispatcher) {
        plannedRecipeDao.updateBookmarkState(recipeId, buttonState)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun updatePlannedRecipe(
        plannedDateId: String,
        newDate: LocalDate,
        newPosition: Int,
        newServing: Int
    ) = withContext(dispatcher) {
        // An unknown id ends the call silently, without a server request.
        val originalRecipe = plannedRecipeDao.getPlannedRecipe(plannedDateId) ?: return@withContext
        // from and to hold the rows of the old and new date as they were before the move.
        val (from, to) = performOptimisticUpdate(plannedDateId, newDate, newPosition, originalRecipe)
        val result = suspendRunCatching {
            // A non-negative local index is sent as 1-based, so 0 becomes 1. A negative position
            // is sent unchanged.
            val payload = PlannedRecipeUpdateRequestBodyDTO(
                plannedDate = newDate.toString(),
                position = if (newPosition >= 0) newPosition + 1 else newPosition,
                servingOffset = newServing
            )
            val response = api.updatePlannedRecipe(plannedDateId, payload)

            response.result.let(mapper::toWeeklyPlannedRecipe).toEntity().also {
                // The server may answer with a different id. The old row is removed so the recipe
                // is not stored twice.
                if (plannedDateId != it.id) {
                    plannedRecipeDao.deletePlannedRecipe(plannedDateId)
                }
                plannedRecipeDao.updatePlannedRecipe(it)
            }
        }
        if (result.isFailure) {
            (from + to).distinct().also {
                plannedRecipeDao.savePlannedRecipes(it)
            }
            throw result.exceptionOrNull()!!
        }
    }

    // Stores the moved recipe locally before the server answers and returns
    // the previous recipes of the old and the new date for a rollback.
    private suspend fun performOptimisticUpdate(
        datePlannedRecipeId: String,
        date: LocalDate,
        position: Int,
        originalRecipe: PlannedRecipeEntity
    ): Pair<List<PlannedRecipeEntity>, List<PlannedRecipeEntity>> {
        val oldDate = originalRecipe.plannedDate
        val oldDateList = plannedRecipeDao.getPlannedRecipes(oldDate)
        // On the same date the one list serves as both old and new, so the store is read once.
        val newDateList = if (date != oldDate) {
            plannedRecipeDao.getPlannedRecipes(date)
        } else {
            oldDateList
        }
        val newRecipe = originalRecipe.copy(plannedDate = date, position = position)

        // The moved recipe is removed first so it can be inserted again at its new index.
        val updatedOldList = oldDateList.filterNot { it.id == datePlannedRecipeId }.toMutableList()

        val result = mutableListOf<PlannedRecipeEntity>()
        if (date == oldDate) {
            // A negative position appends at the end. A too-large one is clamped; for example,
            // position 10 with 3 remaining rows inserts at index 3.
            val pos = position.takeIf { it >= 0 } ?: updatedOldList.size
            updatedOldList.add(pos.coerceIn(0, updatedOldList.size), newRecipe)
            result.addAll(updatedOldList.reindexed())
        } else {
            // The old date is renumbered to close the gap left by the moved recipe.
            result.addAll(updatedOldList.reindexed())

            val updatedNewList = newDateList.toMutableList()
            // The other date's list does not hold the recipe yet, so it is inserted without
            // removing anything.
            val pos = position.takeIf { it >= 0 }?.coerceIn(0, updatedNewList.size) ?: updatedNewList.size
            updatedNewList.add((pos.coerceIn(0, updatedNewList.size)), newRecipe)
            result.addAll(updatedNewList.reindexed())
        }

        // Rows of both affected dates are written with fresh positions before the server answers.
        plannedRecipeDao.savePlannedRecipes(result)
        // The unmodified snapshots are returned, not the reindexed rows.
        return Pair(oldDateList, newDateList)
    }

    /**
     * Positions are rewritten to match list order, 0 to size minus 1.
     */
    private fun List<PlannedRecipeEntity>.reindexed() = mapIndexed { newPosition, entity ->
        entity.copy(position = newPosition)
    }
}
