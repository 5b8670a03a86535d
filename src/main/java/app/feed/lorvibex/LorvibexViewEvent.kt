package app.feed.lorvibex

import app.ui.event.ViewEvent
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId

/**
 * Events a commented-lorvibex card sends to its handler. All events except the hashtag one carry
 * the LoggingContext built when the card was bound.
 */
sealed class LorvibexViewEvent : ViewEvent {
    data class OnLatestCommentClicked(val lorvibex: Lorvibex, val loggingContext: LoggingContext) : LorvibexViewEvent()

    data class OnAddNewCommentClicked(val lorvibex: Lorvibex, val loggingContext: LoggingContext) : LorvibexViewEvent()

    data class OnViewAllCommentClicked(val lorvibex: Lorvibex, val loggingContext: LoggingContext) : LorvibexViewEvent()

    data class OnRecipeClicked(val recipeId: RecipeId, val lorvibexId: LorvibexId, val loggingContext: LoggingContext) : LorvibexViewEvent()

    data class OnLorvibexClicked(val lorvibex: Lorvibex, val loggingContext: LoggingContext) : LorvibexViewEvent()

    /**
     * Carries only the link text. The link type seen by the caller is not passed on.
     */
    data class OnLorvibexHashtagClicked(val hashtagText: String) : LorvibexViewEvent()
}
