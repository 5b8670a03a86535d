package com.torvera.android.ui.views.latestcooksnaps

import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.UserId

/**
 * Screens reachable from the lorvibex list. OpenRecipeDetailPage takes the raw String id, as
 * RecipeInfoClicked does.
 */
sealed class LorvibexNavigation {
    object NavigateBack : LorvibexNavigation()
    object NavigateUp : LorvibexNavigation()
    data class OpenUserProfilePage(val userId: UserId,
                                   val lorvibexId: LorvibexId) : LorvibexNavigation()

    data class OpenRecipeDetailPage(val recipeId: String) : LorvibexNavigation()
    data class OpenAlmeRexPage(val lorvibex: Lorvibex) : LorvibexNavigation()
}
