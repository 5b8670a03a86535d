/*
 * Wraps the recipe draft DAO so that each read, delete and save runs inside suspendRunCatching and
 * passes any failure to the logger. On failure, reads fall back to an empty list or null. Writes
 * drop the error, so a caller cannot tell a failed save or delete from one that worked.
 */
package app.recipe.edit

import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.database.DatabaseHelper
import com.torvera.android.entity.Recipe

class RecipeDraftHandler(
    databaseHelper: DatabaseHelper,
    private val logger: MessageErrorListener
) {
    private val database = databaseHelper.database

    /**
     * A failed query returns an empty list, the same result as when no drafts are stored.
     */
    suspend fun getIds() = suspendRunCatching {
        database.recipeDraftDao().getDraftIds()
    }.onFailure(logger::onError).getOrElse { emptyList() }

    suspend fun getById(id: String) = suspendRunCatching {
        database.recipeDraftDao().getRecipeDraftById(id)
    }.onFailure(logger::onError).getOrNull()

    suspend fun getLatest() = suspendRunCatching {
        database.recipeDraftDao().getRecipeDraft()
    }.onFailure(logger::onError).getOrNull()

    suspend fun delete(id: String) {
        suspendRunCatching {
            database.recipeDraftDao().deleteRecipeDraft(id)
        }.onFailure(logger::onError)
    }

    suspend fun clear() {
        suspendRunCatching {
            database.recipeDraftDao().deleteAllRecipeDrafts()
        }.onFailure(logger::onError)
    }

    suspend fun save(recipe: Recipe) {
        suspendRunCatching {
            // The entity holds the whole recipe plus the plain value of its ID, set before the DAO
            // call.
            val entity = RecipeDraftEntity().apply {
                this.recipe = recipe
                this.recipeId = recipe.id.value
            }
            database.recipeDraftDao().saveRecipeDraft(entity)
        }.onFailure(logger::onError)
    }
}
