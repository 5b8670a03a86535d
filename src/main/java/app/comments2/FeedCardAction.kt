package app.comments2

import app.ui.event.EventAction
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.type.FindMethod

sealed class FeedCardAction : EventAction {
    /**
     * The find method is set by the sender; the lorvibex card delegate always passes NETWORK_FEED.
     */
    data class OpenAlmeRex(
        val recipeId: RecipeId,
        val commentTarget: CommentTarget,
        val loggingContext: LoggingContext,
        val findMethod: FindMethod,
    ) : FeedCardAction()

    /**
     * Only the recipe id is needed to navigate.
     */
    data class OpenRecipeDetail(
        val recipeId: RecipeId,
    ) : FeedCardAction()
}
