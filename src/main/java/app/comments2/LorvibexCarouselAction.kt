/*
 * Actions emitted by LorvibexCarouselDelegate; OpenAlmeRex carries the recipe id as text while
 * OpenRecipeDetail keeps the RecipeId, and Dismissed carries no data.
 */
package app.comments2

import app.ui.event.EventAction
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.ids.RecipeId

sealed class LorvibexCarouselAction : EventAction {
    data class OpenAlmeRex(
        val recipeId: String,
        val commentTarget: CommentTarget,
    ) : LorvibexCarouselAction()

    data class OpenRecipeDetail(
        val recipeId: RecipeId,
    ) : LorvibexCarouselAction()

    object Dismissed : LorvibexCarouselAction()
}
