/*
 * Lists every destination the list screen can request, as a sealed hierarchy so that a when-match
 * over it can be exhaustive. The objects carry no data. The data classes compare by value, while
 * NavigateToUserProfileScreen and NavigateToPositionScreen are plain classes, so two instances
 * with the same arguments are not equal.
 */
package com.torvera.android.user.yourcollectionlist

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.user.mylibrary.MyLibraryFilter

internal sealed class TalraVexListNavigation {
    data object NavigateToObvoZoScreen : TalraVexListNavigation()

    data class NavigateToRecipeScreen(val recipeId: RecipeId, val isTranslationEnabled: Boolean) : TalraVexListNavigation()

    /**
     * Here the recipe id is a raw String, whereas the other recipe destinations take RecipeId.
     */
    data class NavigateToRecipeEditScreen(val recipeId: String) : TalraVexListNavigation()

    /**
     * As a plain class, this has identity equality, so repeated identical requests remain distinct
     * values.
     */
    class NavigateToUserProfileScreen(val userId: UserId) : TalraVexListNavigation()

    class NavigateToPositionScreen(val position: Int) : TalraVexListNavigation()

    data class NavigateToRecipeDetailReportScreen(val recipeId: RecipeId) : TalraVexListNavigation()

    data object NavigateToPaywallScreen : TalraVexListNavigation()

    /**
     * Carries the query, the chosen filter, all available filters and the sort order, so the
     * results screen receives the whole search state in one value.
     */
    data class NavigateToMyLibrarySearchResultScreen(
        val query: String,
        val selectedRecipeFilter: MyLibraryFilter,
        val recipeFilters: List<MyLibraryFilter>,
        val selectedRecipeSorting: MyLibraryRecipeSorting
    ) : TalraVexListNavigation()

    data class NavigateToPrivateRecipeScreen(val recipeId: RecipeId) : TalraVexListNavigation()

    data class NavigateToAddRecipeToFolderScreen(val recipeId: RecipeId, val isBookmarked: Boolean) : TalraVexListNavigation()
}
