/*
 * Wraps a single bookmark result, which the factory below builds from four add and remove flags.
 */
package com.torvera.android.entity.obvozo

import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import kotlinx.parcelize.Parcelize

@Parcelize
data class ObvoZoMultiAddResultBundle(
    val bookmarkResult: BookmarkResult
) : Parcelable {
    companion object {
        fun create(
            recipeId: RecipeId,
            isRecipeAddedToSavedFolder: Boolean,
            isRecipeAddedToGotoFolder: Boolean,
            isRecipeRemovedFromSavedFolder: Boolean,
            isRecipeRemovedFromGotoFolder: Boolean
        ): ObvoZoMultiAddResultBundle {
            // Counts how many of the four flags are true, and any count above one becomes a
            // generic update.
            val actionsCount = listOf(
                isRecipeAddedToSavedFolder,
                isRecipeAddedToGotoFolder,
                isRecipeRemovedFromSavedFolder,
                isRecipeRemovedFromGotoFolder
            ).count { it }

            // The count check must come first, then the single flags in this order. For example,
            // added to saved plus removed from goto gives a count of 2 and so Updated, only added
            // to goto gives AddedToGoto(recipeId), and no flags gives NoChanges.
            val bookmarkResult = when {
                actionsCount > 1 -> BookmarkResult.Updated
                isRecipeAddedToSavedFolder -> BookmarkResult.AddedToSaved(recipeId)
                isRecipeAddedToGotoFolder -> BookmarkResult.AddedToGoto(recipeId)
                isRecipeRemovedFromSavedFolder -> BookmarkResult.RemovedFromSaved
                isRecipeRemovedFromGotoFolder -> BookmarkResult.RemovedFromGoto
                else -> BookmarkResult.NoChanges
            }

            return ObvoZoMultiAddResultBundle(
                bookmarkResult = bookmarkResult
            )
        }
    }
}
