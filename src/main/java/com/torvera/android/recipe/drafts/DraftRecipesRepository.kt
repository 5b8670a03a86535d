package com.torvera.android.recipe.drafts

import app.recipe.edit.RecipeDraftHandler
import com.torvera.android.entity.Extra
import com.torvera.android.entity.Recipe
import torvera.repository.me.MyRecipesRepository

/**
 * The cook's drafts: his unpublished recipes from the API, each shown as its local draft (the editor's Room store) where
 * one is kept, and on the first page, ahead of them, the local draft of a recipe not saved yet (no id).
 */
class DraftRecipesRepository(
    private val myRecipesRepository: MyRecipesRepository,
    private val recipeDraftHandler: RecipeDraftHandler,
) {
    suspend fun getDrafts(page: Int, perPage: Int): Extra<List<Recipe>> {
        val remote = myRecipesRepository.fetchMyDrafts(page, perPage)
        val local = recipeDraftHandler.getIds().mapNotNull { recipeDraftHandler.getById(it) }
        val localById = local.filter { it.id.value.isNotBlank() }.associateBy { it.id.value }
        val drafts = remote.result.map { localById[it.id.value] ?: it }
        val unsaved = local.filter { it.id.value.isBlank() }
        if (page != 1) return remote.copy(result = drafts, totalCount = remote.totalCount?.plus(unsaved.size))
        return remote.copy(
            result = unsaved + drafts,
            totalCount = (remote.totalCount ?: remote.result.size) + unsaved.size
        )
    }
}
