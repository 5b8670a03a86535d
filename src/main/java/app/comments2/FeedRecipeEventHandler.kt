/*
 * Turns user-reacted card events into analytics and navigation. handleEvent handles only a
 * recipe-detail click: it logs the recipe visit with the FEED event ref, then queues
 * OpenRecipeDetail on a buffered channel exposed as events. It uses trySend, so the non-suspending
 * handler never waits.
 */
package app.comments2

import app.analytics2.FeedVisitLogger
import app.feed.userreacted.UserReactedCardEvent
import app.ui.event.EventSource
import kotlinx.coroutines.channels.Channel
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog

class FeedRecipeEventHandler(
    private val feedAnalyticsHandler: FeedVisitLogger
) : EventSource<RecipeNavigationEffect> {

    private val actions = Channel<RecipeNavigationEffect>(Channel.BUFFERED)

    override val events: Channel<RecipeNavigationEffect>
        get() = actions

    override fun reset() {
    }

    fun handleEvent(event: UserReactedCardEvent) {
        when (event) {
            is UserReactedCardEvent.OnRecipeDetailClicked -> {
                val recipeId = event.recipeId
                // Logging takes the raw id value, while the effect keeps the typed RecipeId.
                feedAnalyticsHandler.logRecipeVisit(
                    loggingContext = event.logContext,
                    recipeId = recipeId.value,
                    ref = RecipeVisitLog.EventRef.FEED
                )
                events.trySend(RecipeNavigationEffect.OpenRecipeDetail(recipeId))
            }
        }
    }
}
