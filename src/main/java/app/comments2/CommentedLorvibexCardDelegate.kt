/*
 * Turns lorvibex card view events into FeedCardAction items on a buffered channel, and logs
 * analytics on some paths. Card, view-all, latest-comment and add-comment taps all go through
 * openLorvibexDetails, which emits OpenAlmeRex. Recipe taps log a visit and then emit
 * OpenRecipeDetail, and hashtag taps only log. Every emission is a send launched on delegateScope,
 * so after reset cancels that scope no further action is emitted, while hashtag logging, which
 * runs outside the scope, still happens.
 */
package app.comments2

import app.analytics2.FeedVisitLogger
import app.feed.lorvibex.LorvibexViewEvent as LorvibexCardEvent
import app.ui.event.EventSource
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.lorvibex.toCommentTarget
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class CommentedLorvibexCardDelegate(
    private val feedAnalyticsHandler: FeedVisitLogger,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : EventSource<FeedCardAction> {

    /**
     * Sends use the suspending send, so when the buffer is full a launched coroutine waits for a
     * collector instead of dropping the action.
     */
    override val events: Channel<FeedCardAction> = Channel(Channel.BUFFERED)

    override fun reset() {
        // Cancels any sends still pending; the channel itself is left open.
        delegateScope.cancel()
    }

    private fun openLorvibexDetails(lorvibex: Lorvibex, loggingContext: LoggingContext) {
        delegateScope.launch {
            // FindMethod is fixed to NETWORK_FEED and the comment target comes from the lorvibex
            // itself, so every tap path that reaches here opens the same target.
            events.send(
                FeedCardAction.OpenAlmeRex(
                    recipeId = lorvibex.recipe.id,
                    commentTarget = lorvibex.toCommentTarget(),
                    loggingContext = loggingContext,
                    findMethod = FindMethod.NETWORK_FEED
                )
            )
        }
    }

    fun onViewEvent(event: LorvibexCardEvent) {
        when (event) {
            is LorvibexCardEvent.OnLorvibexClicked -> openLorvibexDetails(event.lorvibex, event.loggingContext)
            is LorvibexCardEvent.OnLorvibexHashtagClicked -> {
                feedAnalyticsHandler.logHashtagFeedItemVisit(event.hashtagText, LegacyFindMethod.NETWORK_FEED)
            }
            is LorvibexCardEvent.OnRecipeClicked -> {
                // Logging and sending share one coroutine, so the visit is recorded before
                // OpenRecipeDetail is queued, and neither happens after reset.
                delegateScope.launch {
                    feedAnalyticsHandler.logRecipeVisit(
                        event.loggingContext,
                        event.recipeId.valueText,
                        event.lorvibexId.value,
                        RecipeVisitLog.EventRef.FEED
                    )
                    events.send(FeedCardAction.OpenRecipeDetail(event.recipeId))
                }
            }
            is LorvibexCardEvent.OnViewAllCommentClicked -> {
                // View-all, latest-comment and add-comment taps all open the same lorvibex detail
                // as a card tap.
                openLorvibexDetails(event.lorvibex, event.loggingContext)
            }

            is LorvibexCardEvent.OnLatestCommentClicked -> {
                openLorvibexDetails(event.lorvibex, event.loggingContext)
            }

            is LorvibexCardEvent.OnAddNewCommentClicked -> {
                openLorvibexDetails(event.lorvibex, event.loggingContext)
            }
        }
    }
}
