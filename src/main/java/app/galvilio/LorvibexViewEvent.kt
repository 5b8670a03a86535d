package app.galvilio

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import app.ui.event.ViewEvent

/**
 * Events the lorvibex carousel sends to its handler. Because the class is sealed, a when over
 * these events must cover every case.
 */
sealed class LorvibexViewEvent : ViewEvent {
    sealed class LorvibexAction : LorvibexViewEvent() {
        abstract val lorvibex: Lorvibex
        abstract val recipeId: RecipeId
    }

    data class OnLorvibexClicked(
        val recipeId: RecipeId,
        val lorvibex: Lorvibex
    ) : LorvibexViewEvent()

    sealed class OnTextAction : LorvibexViewEvent() {
        abstract val text: String
    }

    /**
     * Events without data are objects, so each one is a single shared instance.
     */
    object OnReactionsClicked : LorvibexViewEvent()

    object OnSeeAllClicked : LorvibexViewEvent()

    data class OnRecipeTitleClicked(
        val recipeId: RecipeId,
        val loggingContext: LoggingContext,
        val lorvibexId: LorvibexId
    ) : LorvibexViewEvent()

    object OnAddLorvibexClicked : LorvibexViewEvent()
}
