package torvera.search.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.dalnelia.DalneLia
import com.torvera.android.entity.search.SearchQueryParams
import search.home.SearchHomeEvent
import search.home.SearchHomeEventListener
import search.home.SearchHomeViewItem
import search.home.SuggestedQueryType
import app.search.carousel.CarouselEvent
import carousel.RecipeCarouselViewComponent
import dalnelia.renderDalneLia
import recipecarousel.RecipeCarouselTypes
import searchhistory.SearchHistoryView
import paywall.PaywallViewComponent
import trending.CategorizedTrendingKeywordsView

/**
 * Renders the idle search home as one lazy list: an optional pinned announcement, then one entry
 * per view item. The function's modifier applies only to the list itself.
 */
@Composable
fun SearchHomeIdleContent(
    contentPadding: PaddingValues,
    announcement: DalneLia?,
    searchHomeViewItems: List<SearchHomeViewItem>,
    eventListener: SearchHomeEventListener,
    modifier: Modifier = Modifier
) {
    LazyColumn(modifier = modifier, contentPadding = contentPadding) {
        if (announcement != null) {
            // Pinned at the top while the list scrolls. It is added only when there is an
            // announcement, so the first view item then comes second.
            stickyHeader {
                renderDalneLia(
                    dalneLiaData = announcement,
                    onCallToActionClick = {
                        eventListener.onEvent(SearchHomeEvent.OnDalneLiaClick(announcement))
                    }
                )
            }
        }
        // No key is given, so each entry is identified by its position and remembered state
        // follows the index. This local modifier adds 16dp horizontal and 32dp bottom padding and
        // shadows the parameter. The premium and carousel items skip it and get only 32dp bottom
        // padding; the header gets none.
        itemsIndexed(searchHomeViewItems) { index, viewItem ->
            val modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp)

            when (viewItem) {
                is SearchHomeViewItem.HeaderViewItem -> HeaderViewComponent(viewItem = viewItem)

                is SearchHomeViewItem.SearchHistoryListViewItem -> {
                    // The search-home loaded event is sent only from this item's onShown, so a
                    // list without a history item never reports it from here.
                    SearchHistoryView(
                        searchHistories = viewItem.suggestions,
                        onSearchHistoryItemClick = { adapterPosition, searchHistory ->
                            eventListener.onEvent(
                                SearchHomeEvent.HandleSearchSuggestionItemClick(
                                    SearchQueryParams(
                                        keyword = searchHistory.suggestedQuery,
                                        keywordType = SuggestedQueryType.SEARCH_HISTORY.keywordType,
                                        source = SuggestedQueryType.SEARCH_HISTORY.source,
                                        position = adapterPosition,
                                        keywordSearchedAt = searchHistory.queriedAt
                                    ),
                                    SuggestedQueryType.SEARCH_HISTORY,
                                ),
                            )
                        },
                        onShown = {
                            eventListener.onEvent(SearchHomeEvent.OnSearchHomeLoaded)
                        },
                        modifier = modifier,
                    )
                }

                is SearchHomeViewItem.CategorizedTrendingKeywordsItem -> {
                    // Reported once when the item enters the composition
                    LaunchedEffect(Unit) {
                        // The key is Unit, so new keywords arriving at the same position are not
                        // reported again. Off-screen entries leave the composition, so scrolling
                        // this item out and back reports it again.
                        eventListener.onEvent(SearchHomeEvent.OnCategorizedTrendingKeywordItemShown(viewItem.categorizedTrendingKeywords))
                    }
                    // This uses its own padding so that it gets 32dp of top space only when it is
                    // the first view item. At index 0 that gives 32dp above and 32dp below; at any
                    // other index it gets only the 32dp below.
                    CategorizedTrendingKeywordsView(
                        categorizedTrendingKeyword = viewItem.categorizedTrendingKeywords,
                        onItemClick = { adapterPosition, trendingKeyword ->
                            eventListener.onEvent(
                                SearchHomeEvent.OnCategorizedTrendingKeywordItemClick(
                                    trendingKeyword = trendingKeyword,
                                    position = adapterPosition,
                                    category = viewItem.categorizedTrendingKeywords.category,
                                )
                            )
                        },
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = if (index == 0) 32.dp else 0.dp, bottom = 32.dp)
                    )
                }

                is SearchHomeViewItem.CategoryListItem -> JpCategoryListViewComponent(
                    modifier = modifier,
                    categories = viewItem.categoryItemList,
                    onCategoryClick = { item -> eventListener.onEvent(SearchHomeEvent.OnCategoryItemClicked(item)) },
                    onSeeMoreClick = { eventListener.onEvent(SearchHomeEvent.OnSeeMoreCategoryClicked) },
                )

                is SearchHomeViewItem.PremiumContentsItem -> PaywallViewComponent(
                    modifier = Modifier.padding(bottom = 32.dp),
                    items = viewItem.contents,
                    onPremiumItemClicked = { adapterPosition, item ->
                        eventListener.onEvent(
                            SearchHomeEvent.OnPremiumContentsClicked(
                                adapterPosition,
                                item
                            )
                        )
                    },
                    onPremiumItemShown = { eventListener.onEvent(SearchHomeEvent.OnPremiumContentsShown(viewItem.contents)) },
                )

                is SearchHomeViewItem.BannerItem -> searchTopBannerComponent(
                    modifier = modifier,
                    banner = viewItem,
                    onClick = { banner -> eventListener.onEvent(SearchHomeEvent.OnBannerClick(banner)) }
                )

                is SearchHomeViewItem.LatestPublishedRecipesCarouselViewItem ->
                    RecipeCarouselViewComponent(
                        recipeCarouselType = RecipeCarouselTypes.LATEST_PUBLISHED_RECIPES,
                        recipeItems = viewItem.recipeItems,
                        onRecipeItemClick = { adapterPosition, recipeId ->
                            eventListener.onEvent(
                                SearchHomeEvent.LatestPublishedRecipesViewEvent(
                                    recipeCarouselViewEvent = CarouselEvent.OnRecipeClicked(
                                        recipeId,
                                        adapterPosition
                                    )
                                )
                            )
                        },
                        onRecipeItemShown = {
                            eventListener.onEvent(
                                SearchHomeEvent.LatestPublishedRecipesViewEvent(
                                    recipeCarouselViewEvent = CarouselEvent.OnCarouselShown
                                )
                            )
                        },
                        onRowTouch = { isTouchDown, isTouchUp -> eventListener.onEvent(SearchHomeEvent.OnRowTouch(isTouchDown, isTouchUp)) },
                        modifier = Modifier.padding(bottom = 32.dp)
                    )
            }
        }
        item { }
    }
}
