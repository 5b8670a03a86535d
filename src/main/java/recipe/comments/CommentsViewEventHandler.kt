package recipe.comments

import com.torvera.android.ui.views.recipehuballcomments.RecipeHubAllCommentsViewEvent

/**
 * Every view event of the all-comments screen comes in through this single method.
 */
interface CommentsViewEventHandler {
    fun handleViewEvent(viewEvent: RecipeHubAllCommentsViewEvent)
}
