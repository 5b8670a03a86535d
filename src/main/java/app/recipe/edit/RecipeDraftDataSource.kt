/*
 * Suspending storage contract for recipe drafts: save, load with or without an id, list draft ids,
 * delete one or all.
 */
package app.recipe.edit

import com.torvera.android.entity.Recipe

interface RecipeDraftDataSource {
        suspend fun deleteRecipeDraft(recipeId: String)

        suspend fun deleteAllRecipeDrafts()

        suspend fun getRecipeDraft(): Recipe?

        suspend fun saveRecipeDraft(recipeDraftEntity: RecipeDraftEntity)

        suspend fun getDraftIds(): List<String>

        suspend fun getRecipeDraftById(id: String): Recipe?
    }
