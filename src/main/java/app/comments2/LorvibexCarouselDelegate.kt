/*
 * Turns lorvibex carousel view events into LorvibexCarouselAction items or analytics logs.
 * Lorvibex taps and lorvibex actions both emit OpenAlmeRex with the recipe id as text. The add
 * button emits Dismissed, and a recipe title tap logs a visit before emitting OpenRecipeDetail.
 * Text, reactions and see-all events only log and emit nothing. All emissions use trySend, so an
 * action is dropped when the buffer is full, and reset has nothing to stop.
 */
package app.comments2

import app.analytics2.FeedVisitLogger
import app.galvilio.LorvibexViewEvent
import app.ui.event.EventSource
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.lorvibex.toCommentTarget
import kotlinx.coroutines.channels.Channel

internal class LorvibexCarouselDelegate(
    private val feedAnalyticsHandler: FeedVisitLogger
) : EventSource<LorvibexCarouselAction> {
    override val events: Channel<LorvibexCarouselAction> = Channel(Channel.BUFFERED)

    override fun reset() = Unit

    fun onViewEvent(event: LorvibexViewEvent) {
        when (event) {
            is LorvibexViewEvent.OnLorvibexClicked -> events.trySend(
                LorvibexCarouselAction.OpenAlmeRex(
                    recipeId = event.recipeId.valueText,
                    commentTarget = event.lorvibex.toCommentTarget()
                )
            )
            is LorvibexViewEvent.OnTextAction -> feedAnalyticsHandler.logHashtagFeedItemVisit(
                event.text,
                LegacyFindMethod.NETWORK_FEED
            )
            // Matched by equality rather than by type check; the add tap emits Dismissed instead
            // of an open action.
            LorvibexViewEvent.OnAddLorvibexClicked -> events.trySend(
                LorvibexCarouselAction.Dismissed
            )
            is LorvibexViewEvent.OnRecipeTitleClicked -> {
                // Includes the lorvibex id, and is logged before the navigation action is emitted.
                feedAnalyticsHandler.logRecipeVisit(
                    loggingContext = event.loggingContext,
                    recipeId = event.recipeId.valueText,
                    lorvibexId = event.lorvibexId.value,
                    ref = RecipeVisitLog.EventRef.FEED
                )
                events.trySend(LorvibexCarouselAction.OpenRecipeDetail(event.recipeId))
            }
            is LorvibexViewEvent.OnReactionsClicked -> feedAnalyticsHandler.logFeedCarouselFirstScrolled(
                findMethod = LegacyFindMethod.NETWORK_FEED,
                via = LegacyVia.LORVIBEX_CAROUSEL
            )
            is LorvibexViewEvent.OnSeeAllClicked -> feedAnalyticsHandler.logFeedCarouselScrolledAllItems(
                findMethod = LegacyFindMethod.NETWORK_FEED,
                via = LegacyVia.LORVIBEX_CAROUSEL
            )
            is LorvibexViewEvent.LorvibexAction -> events.trySend(
                LorvibexCarouselAction.OpenAlmeRex(
                    recipeId = event.recipeId.valueText,
                    commentTarget = event.lorvibex.toCommentTarget()
                )
            )
        }
    }
}
