package app.bookmark

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId

/**
 * What BookmarkRecipeViewModelDelegate asks its screen to show after a bookmark tap.
 */
sealed class BookmarkRecipeEffect {
    /** error is the string resource of the failed bookmark or unbookmark. */
    data class ShowError(val error: Int) : BookmarkRecipeEffect()

    /** The recipe's author, whom the server suggests following after a bookmark. */
    data class ShowFollowPrompt(val user: User, val recipeId: RecipeId) : BookmarkRecipeEffect()

    /** A guest tapped bookmark; via is where the tap came from. */
    data class ShowLoginPrompt(val via: LegacyVia?) : BookmarkRecipeEffect()
}
