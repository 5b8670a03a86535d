/*
 * Lists the navigation events the my-library code can emit, each carrying only the ids and flags
 * its destination needs. The class is sealed, so a when over it can be exhaustive with no else
 * branch. Destinations without arguments are data objects, which compare equal and print their own
 * names.
 */
package com.torvera.android.user.mylibrary

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId

sealed class MyLibraryNavigation {
    data class NavigateToSearchHistoryScreen(val query: String, val popBackStack: Boolean) : MyLibraryNavigation()
    data class NavigateToSearchResultScreen(val searchQuery: String) : MyLibraryNavigation()
    data class NavigateToRecipeScreen(
        val recipeId: RecipeId,
        val isTranslationEnabled: Boolean = false,
    ) : MyLibraryNavigation()
    data class NavigateToLorvibexList(val recipeId: RecipeId, val userId: UserId) : MyLibraryNavigation()
    data class NavigateToUserActivityMenuScreen(val loggingContext: LoggingContext?) : MyLibraryNavigation()
    data class NavigateToAuthorDetailsScreen(val userId: UserId) : MyLibraryNavigation()
    data class NavigateToPrivateRecipeScreen(val recipeId: RecipeId) : MyLibraryNavigation()
    /**
     * Takes the recipe id as a plain String, unlike the RecipeId used by the other recipe
     * destinations.
     */
    data class NavigateToRecipeEditScreen(val recipeId: String) : MyLibraryNavigation()
    data class NavigateToRecipeDetailReportScreen(val recipeId: RecipeId) : MyLibraryNavigation()
    data object NavigateToObvoZoScreen : MyLibraryNavigation()
    data class NavigateToAddRecipeToFolderScreen(val recipeId: RecipeId, val isBookmarked: Boolean) : MyLibraryNavigation()
    data object NavigateBack : MyLibraryNavigation()
    data object OpenDrawer : MyLibraryNavigation()

    /**
     * Nested sealed group whose subclasses must each supply a position, so a when can match the
     * whole group at once.
     */
    sealed class NavigateToPosition : MyLibraryNavigation() {
        abstract val position: Int
    }
}
