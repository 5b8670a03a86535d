/*
 * Defines the closed set of user actions and screen signals that the search home reports through
 * SearchHomeEventListener.onEvent. Object events carry no data. Data classes carry the tapped or
 * shown item, plus a position or category where the handler needs one.
 */
package search.home

import app.search.carousel.CarouselEvent
import com.torvera.android.entity.dalnelia.DalneLia
import com.torvera.android.entity.premium.HallOfFameEntryItem
import com.torvera.android.entity.premiumcontents.PremiumContents
import com.torvera.android.entity.search.CategoryItem
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.searchhome.CategorizedTrendingKeywords
import com.torvera.android.entity.search.searchhome.SearchTopBanner
import com.torvera.android.entity.search.searchhome.TrendingKeyword

sealed class SearchHomeEvent {

    object OnSearchHomeLoaded : SearchHomeEvent()

    /**
     * The two flags are independent, so one event may report down, up, both or neither.
     */
    data class OnRowTouch(val isTouchDown: Boolean, val isTouchUp: Boolean) : SearchHomeEvent()

    /**
     * Null is a separate value from false: it says nothing about whether the resume came from a
     * pending intent.
     */
    data class OnResumeScreen(val comingFromPendingIntent: Boolean?) : SearchHomeEvent()

    object OnRetry : SearchHomeEvent()

    /**
     * Pairs the query to run with the kind of suggestion that produced it.
     */
    data class HandleSearchSuggestionItemClick(
        val queryParams: SearchQueryParams,
        val suggestedQueryType: SuggestedQueryType
    ) : SearchHomeEvent()

    data class OnCategoryItemClicked(val categoryItem: CategoryItem) : SearchHomeEvent()

    data class OnBannerClick(val searchTopBanner: SearchTopBanner) : SearchHomeEvent()

    /**
     * The position and category travel with the keyword, so the handler knows where in the grouped
     * list the tap happened.
     */
    data class OnCategorizedTrendingKeywordItemClick(
        val trendingKeyword: TrendingKeyword,
        val position: Int,
        val category: String
    ) : SearchHomeEvent()

    data class OnCategorizedTrendingKeywordItemShown(val trendingKeyword: CategorizedTrendingKeywords) : SearchHomeEvent()

    data class OnPremiumContentsClicked(val position: Int, val content: PremiumContents) : SearchHomeEvent()
    /**
     * Reports the whole list of contents in one event, not one event per item.
     */
    data class OnPremiumContentsShown(val contents: List<PremiumContents>) : SearchHomeEvent()

    data class OnDalneLiaClick(val dalneLia: DalneLia) : SearchHomeEvent()

    data object OnSeeMoreCategoryClicked : SearchHomeEvent()

    class OnRecipeEvent protected constructor() : SearchHomeEvent() {
        val event: CarouselEvent
            get() = TODO()
    }

    data class LatestPublishedRecipesViewEvent(val event: CarouselEvent) : SearchHomeEvent()

    class HallOfFameEntryClick protected constructor() : SearchHomeEvent() {
        val hallOfFameEntryItem: HallOfFameEntryItem
            get() = TODO()
    }
}
