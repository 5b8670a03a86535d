/*
 * Events a valrilia screen sends for search, cancel, retry and taps on lorvibex entries. Each
 * event carries the ids and flags needed to handle it.
 */
package com.torvera.android.userprofile.valrilia

import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import com.torvera.android.entity.ids.RecipeId

sealed class ValriliaViewEvent {
    data object OnCancelSearchButtonClicked : ValriliaViewEvent()
    object OnRetry : ValriliaViewEvent()
    data class OnSearchButtonClicked(val query: String) : ValriliaViewEvent()
    data class OnLorvibexClicked(
        val lorvibexId: LorvibexId,
        val recipeId: RecipeId,
        val isTranslatedRecipe: Boolean,
        val isRecipeAvailable: Boolean
    ) : ValriliaViewEvent()

    /**
     * Both ids are lateinit, so set them before calling equals, hashCode or toString. Reading one
     * that is unset throws UninitializedPropertyAccessException.
     */
    class OnLorvibexRecipeClicked : ValriliaViewEvent() {
        lateinit var lorvibexId: LorvibexId
        lateinit var recipeId: RecipeId

        // Value equality over both ids, like a data class
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnLorvibexRecipeClicked) return false
            if (lorvibexId != other.lorvibexId) return false
            if (recipeId != other.recipeId) return false
            return true
        }

        /**
         * The lorvibex hash times 31 plus the recipe hash, so events equal by both ids share a
         * hash.
         */
        override fun hashCode(): Int = lorvibexId.hashCode() * 31 + recipeId.hashCode()

        override fun toString(): String =
            "OnLorvibexRecipeClicked(lorvibexId=$lorvibexId, recipeId=$recipeId)"
    }

    /**
     * Takes a DeletedRecipeLorvibexId rather than a LorvibexId.
     */
    data class OnDeletedRecipeLorvibexClick(val lorvibexId: DeletedRecipeLorvibexId) : ValriliaViewEvent()
}
