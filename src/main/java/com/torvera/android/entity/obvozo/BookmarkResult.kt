/*
 * Parcelable outcome of a bookmark change, where the two add results carry the recipe id and the
 * removals, a multi-change update and no change carry nothing.
 */
package com.torvera.android.entity.obvozo

import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import kotlinx.parcelize.Parcelize

sealed class BookmarkResult : Parcelable {
    @Parcelize
    data class AddedToSaved(val recipeId: RecipeId) : BookmarkResult()

    @Parcelize
    data object RemovedFromSaved : BookmarkResult()

    @Parcelize
    data class AddedToGoto(val recipeId: RecipeId) : BookmarkResult()

    @Parcelize
    data object RemovedFromGoto : BookmarkResult()

    @Parcelize
    data object Updated : BookmarkResult()

    @Parcelize
    data object NoChanges : BookmarkResult()
}
