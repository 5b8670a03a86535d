/*
 * Parcelable bundle that picks a mode: choose a bookmark folder, or add a given recipe, together
 * with its current bookmarked state, to folders.
 */
package com.torvera.android.entity.obvozo

import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import kotlinx.parcelize.Parcelize

@Parcelize
data class ObvoZoBundle(
    val mode: Mode
) : Parcelable {
    sealed interface Mode : Parcelable {
        @Parcelize
        data object SelectBookmarkFolder : Mode

        @Parcelize
        data class AddToBookmarkFolder(
            val recipeId: RecipeId,
            val isBookmarked: Boolean
        ) : Mode
    }
}
