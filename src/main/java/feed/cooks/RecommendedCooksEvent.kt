/*
 * Events the recommended-cooks section sends. Only the view-all click carries a logging context.
 */
package feed.cooks

import com.torvera.android.entity.LoggingContext

sealed class RecommendedCooksEvent {
    data class OnViewAllButtonClicked(val loggingContext: LoggingContext) : RecommendedCooksEvent()
    object RetryClicked : RecommendedCooksEvent()
    object SeeAllClicked : RecommendedCooksEvent()
}
