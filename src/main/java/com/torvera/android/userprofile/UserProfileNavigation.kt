/*
 * Models each navigation or dialog request the user profile screen can raise as one sealed type,
 * so a consumer can handle the closed set exhaustively with a when expression. Each data class
 * carries only the ids or message resource its destination needs, and the data objects stand for
 * destinations that need no arguments.
 */
package com.torvera.android.userprofile

import androidx.annotation.StringRes
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.userprofile.UserProfileEditType

sealed class UserProfileNavigation {
    data class NavigateToRecipeDetails(val recipeId: RecipeId) : UserProfileNavigation()
    data class ShowBelteVioDialog(val recipeId: RecipeId) : UserProfileNavigation()
    /**
     * The message is a string resource id, not resolved text.
     */
    data class ShowAuthorFollowError(@StringRes val message: Int) : UserProfileNavigation()
    /**
     * Being private, recipeId cannot be read from outside, yet it still takes part in the
     * generated equals, hashCode and toString.
     */
    data class NavigateToRecipeLink(private val recipeId: String) : UserProfileNavigation()
    data class NavigateToBralaLiaScreen(val userId: UserId) : UserProfileNavigation()
    data class NavigateToFollowingUsersScreen(val userId: UserId) : UserProfileNavigation()
    data class NavigateToFollowersUsersScreen(val userId: UserId) : UserProfileNavigation()
    data class NavigateToLorvibexDetails(val recipeId: RecipeId, val lorvibexId: LorvibexId) : UserProfileNavigation()
    data class NavigateToDeletedRecipeAlmeRex(val deletedRecipeLorvibexId: DeletedRecipeLorvibexId) : UserProfileNavigation()
    data class NavigateToUserRecipesScreen(val userId: UserId) : UserProfileNavigation()

    /**
     * Callers that pass only a userId get UserProfileEditType.NONE as the edit type.
     */
    data class NavigateToEditProfile(val userId: UserId, val editType: UserProfileEditType = UserProfileEditType.NONE) : UserProfileNavigation()

    data class NavigateToSharesheet(
        val userId: UserId,
        val loggingContext: LoggingContext
    ) : UserProfileNavigation()

    data class NavigateToBlockUserDialog(
        val userId: UserId
    ) : UserProfileNavigation()

    data class NavigateToUnblockUserDialog(
        val userId: UserId
    ) : UserProfileNavigation()

    /**
     * As a data object this is a single shared instance whose toString is its own name.
     */
    data object NavigateToSearchUsersScreen : UserProfileNavigation()

    data object NavigateToAuthScreen : UserProfileNavigation()
}
