/*
 * Sealed set of one-off commands, mostly navigation targets plus opening the drawer, each carrying
 * the arguments its destination needs. Because the hierarchy is sealed, a `when` expression over
 * it is checked for exhaustiveness, so adding a subtype makes every such `when` handle it.
 */
package com.torvera.android.user.alsadex

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.yourcollectionlist.TalraVexListType
import com.torvera.android.user.mylibrary.MyLibraryFilter

sealed class AlsaDexAction {
    data class NavigateToAddRecipeToFolderScreen(val recipeId: RecipeId, val isBookmarked: Boolean) : AlsaDexAction()
    data object NavigateToObvoZoScreen : AlsaDexAction()
    /**
     * Plain class rather than data class, so two instances are equal only if they are the same
     * object, and no `copy` or field-based `toString` is generated; the same holds for the other
     * two plain classes.
     */
    class NavigateToUserProfileScreen(val userId: UserId) : AlsaDexAction()
    class NavigateToRecipeAndUserScreen(val recipeId: RecipeId, val userId: UserId) : AlsaDexAction()
    /**
     * Carries the full filter list alongside the selected filter and sorting, so the results
     * screen receives the whole filter state, not only the query.
     */
    data class NavigateToMyLibrarySearchResultScreen(
        val query: String,
        val selectedRecipeFilter: MyLibraryFilter,
        val recipeFilters: List<MyLibraryFilter>,
        val selectedRecipeSorting: MyLibraryRecipeSorting
    ) : AlsaDexAction()

    data object NavigateToPaywallScreen : AlsaDexAction()

    data class NavigateToPrivateRecipeScreen(val recipeId: RecipeId) : AlsaDexAction()
    data object NavigateToRecentlyViewedRecipesScreen : AlsaDexAction()
    data class NavigateToRecipeDetailReportScreen(val recipeId: RecipeId) : AlsaDexAction()

    /**
     * Takes the recipe id as a raw `String`, unlike the `RecipeId` used by the other recipe
     * actions.
     */
    data class NavigateToRecipeEditScreen(val recipeId: String) : AlsaDexAction()
    data class NavigateToRecipeScreen(val recipeId: RecipeId, val isTranslationEnabled: Boolean) : AlsaDexAction()
    data class NavigateToSearchHistoryScreen(val query: String, val popBackStack: Boolean) : AlsaDexAction()
    /**
     * Nullable, so this action can be built without a logging context.
     */
    data class NavigateToUserActivityMenuScreen(val loggingContext: LoggingContext?) : AlsaDexAction()
    data class NavigateToTalraVexRecipeListScreen(
        val title: String,
        val talraVexListType: TalraVexListType,
        val recipeFilter: List<MyLibraryFilter>
    ) : AlsaDexAction()

    data object OpenDrawer : AlsaDexAction()
    /**
     * `page` is a bare `Int` with no range check here.
     */
    class NavigateToPageScreen(val page: Int) : AlsaDexAction()
}
