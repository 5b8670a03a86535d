/*
 * The closed set of one-off actions a recipe screen can emit, so a `when` over NavigationEvent can
 * cover every case without an else branch.
 */
package app.recipe.navigation

import androidx.annotation.StringRes
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId

sealed class NavigationEvent {
    data object TryToOpenRatingDialog : NavigationEvent()
    /**
     * errorMessage is a string resource id, not display text.
     */
    data class ShowErrorMessage(@StringRes val errorMessage: Int) : NavigationEvent()
    data class OpenFollowUserDialog(val user: User, val recipeId: RecipeId) : NavigationEvent()
    data class LaunchAuthScreen(val recipeId: RecipeId) : NavigationEvent()
    data class NavigateToAddRecipeToFolderScreen(
        val recipeId: RecipeId,
        val isBookmarked: Boolean,
    ) : NavigationEvent()
}
