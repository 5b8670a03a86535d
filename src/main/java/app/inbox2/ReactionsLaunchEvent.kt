package app.inbox2

import com.torvera.android.entity.Comment
import com.torvera.android.entity.ids.RecipeId

sealed class ReactionsLaunchEvent : InboxAction() {
    data class LaunchRecipeReactionsListScreen(val recipeId: RecipeId) : ReactionsLaunchEvent()
    /**
     * Unlike the recipe variant, this also needs the lorvibex id and its comment.
     */
    data class LaunchLorvibexReactionsListScreen(val recipeId: RecipeId, val lorvibexId: String, val comment: Comment) : ReactionsLaunchEvent()
}
