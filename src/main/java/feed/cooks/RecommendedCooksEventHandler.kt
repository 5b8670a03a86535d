/*
 * Turns section events into analytics calls. The view-all click also emits a side effect through a
 * buffered channel, which is exposed as a Flow for a collector to act on.
 */
package feed.cooks

import app.analytics2.FeedVisitLogger
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import feed.cooks.RecommendedCooksEvent.OnViewAllButtonClicked
import feed.cooks.RecommendedCooksEvent.RetryClicked
import feed.cooks.RecommendedCooksEvent.SeeAllClicked
import feed.cooks.RecommendedCooksSideEffect.ShowRecommendationsSideEffect
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class RecommendedCooksEventHandler(
    private val feedAnalyticsHandler: FeedVisitLogger,
    private val findMethod: LegacyFindMethod
) : RecommendedCooksEventListener {

    /**
     * Buffered so trySend does not suspend the caller; trySend only fails instead of waiting when
     * the buffer is full.
     */
    private val eventChannel = Channel<RecommendedCooksSideEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each side effect to a single collector, not to all of them.
     */
    val eventFlow: Flow<RecommendedCooksSideEffect> = eventChannel.receiveAsFlow()

    override fun onEvent(event: RecommendedCooksEvent) {
        when (event) {
            // RetryClicked is sent when the carousel stops scrolling and logs the first-scroll
            // event. SeeAllClicked is sent on reaching the end and logs that all items were
            // scrolled.
            RetryClicked -> feedAnalyticsHandler.logFeedCarouselFirstScrolled(findMethod, LegacyVia.FOLLOW_RECOMMENDATION)
            SeeAllClicked -> feedAnalyticsHandler.logFeedCarouselScrolledAllItems(findMethod, LegacyVia.FOLLOW_RECOMMENDATION)
            is OnViewAllButtonClicked -> {
                feedAnalyticsHandler.logFeedItemVisit(event.loggingContext)
                eventChannel.trySend(ShowRecommendationsSideEffect)
            }
        }
    }
}
