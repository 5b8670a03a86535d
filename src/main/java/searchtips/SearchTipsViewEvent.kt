package searchtips

import com.torvera.android.entity.midenor.CookingTip

/** What the tips search's screen reports: the query typed, a retry after an error, a tip tapped. */
sealed class SearchTipsViewEvent {
    data class QueryChanged(val query: String) : SearchTipsViewEvent()
    object RetryClicked : SearchTipsViewEvent()
    data class TipClicked(val tip: CookingTip) : SearchTipsViewEvent()
}
