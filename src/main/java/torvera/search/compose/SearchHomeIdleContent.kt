/*
 * Renders the idle state of the search home screen as one lazily scrolled column. An optional
 * announcement is pinned as a sticky header, then each SearchHomeViewItem is drawn by the
 * component matching its type, and a spacer closes the list. The function holds no state of its
 * own: every click, shown or touch callback becomes a SearchHomeEvent handed to the single
 * eventListener, so the caller decides what each interaction does. On-screen order follows the
 * order of searchHomeViewItems exactly.
 */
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
import com.torvera.android.search.tab.home.components.dalnelia.ImportantAnnounceComponent
import recipecarousel.RecipeCarouselTypes
import com.torvera.android.search.tab.home.components.searchhistory.SearchHistoryViewComponent
import paywall.PaywallViewComponent
import trending.CategorizedTrendingKeywordsViewComponent
import androidx.compose.foundation.ExperimentalFoundationApi

/**
 * The opt-in is needed for stickyHeader, which Compose foundation marks as experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchHomeIdleContent(
    contentPadding: PaddingValues,
    announcement: DalneLia?,
    searchHomeViewItems: List<SearchHomeViewItem>,
    eventListener: SearchHomeEventListener,
    modifier: Modifier = Modifier
) {
    // contentPadding is applied inside the scrolling area, so the first and last entries can
    // scroll into the padded space instead of being clipped by it.
    LazyColumn(modifier = modifier, contentPadding = contentPadding) {
        // When announcement is null, no header slot is emitted at all, and the first view item
        // becomes the top of the list.
        if (announcement != null) {
            // stickyHeader keeps the announcement pinned at the top of the viewport while the view
            // items scroll underneath it.
            stickyHeader {
                // The click lambda captures the same non-null announcement being shown, so the
                // event reports the item that was tapped.
                ImportantAnnounceComponent(
                    dalneLia = announcement,
                    onClickListener = {
                        eventListener.onEvent(SearchHomeEvent.OnDalneLiaClick(announcement))
                    }
                )
            }
        }
        // Items carry no explicit key, so Compose identifies them by position. Inserting or
        // removing an entry moves remembered state, including the LaunchedEffect below, onto
        // whichever item now sits at that index. The shared modifier gives history, category and
        // banner rows 16dp of side padding and 32dp below.
        itemsIndexed(searchHomeViewItems) { index, viewItem ->
            val modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp)

            // Each branch only forwards its component's callbacks as events. Premium contents and
            // the recipe carousel take 32dp bottom padding but no side padding, and trending
            // keywords build their own modifier. A view item type without a branch here occupies
            // its slot but draws nothing.
            when (viewItem) {
                is SearchHomeViewItem.HeaderViewItem -> HeaderViewComponent(item = viewItem)

                is SearchHomeViewItem.SearchHistoryListViewItem -> {
                    // The history's view-all arrow sends OnSearchHomeLoaded, which opens the full
                    // search history.
                    SearchHistoryViewComponent(
                        searchHistoryItems = viewItem.suggestions,
                        onItemClicked = { adapterPosition, searchHistory ->
                            eventListener.onEvent(
                                SearchHomeEvent.HandleSearchSuggestionItemClick(
                                    SearchQueryParams(
                                        query = searchHistory.suggestedQuery,
                                        legacyFindMethod = SuggestedQueryType.SEARCH_HISTORY.legacyFindMethod,
                                        findMethod = SuggestedQueryType.SEARCH_HISTORY.findMethod,
                                        suggestionPosition = adapterPosition,
                                        lastSearchQueriedAt = searchHistory.queriedAt
                                    ),
                                    SuggestedQueryType.SEARCH_HISTORY,
                                ),
                            )
                        },
                        onViewAllClicked = {
                            eventListener.onEvent(SearchHomeEvent.OnSearchHomeLoaded)
                        },
                        modifier = modifier,
                    )
                }

                is SearchHomeViewItem.CategorizedTrendingKeywordsItem -> {
                    // Reported once when the item enters the composition
                    LaunchedEffect(Unit) {
                        // Because the effect is keyed on Unit, it does not restart when viewItem
                        // changes at the same position. It does fire again if the row scrolls out
                        // of the lazy list's composition and back in, so the shown event can
                        // repeat for one item.
                        eventListener.onEvent(SearchHomeEvent.OnCategorizedTrendingKeywordItemShown(viewItem.categorizedTrendingKeywords))
                    }
                    // This row matches the shared 16dp sides and 32dp bottom but adds 32dp on top
                    // only when it is the first item. For example, index 0 gets 32dp above and
                    // index 3 gets none. The click event takes its category from the whole item,
                    // not from the tapped keyword, and pairs it with the position the component
                    // reports.
                    CategorizedTrendingKeywordsViewComponent(
                        categorizedTrendingKeywords = viewItem.categorizedTrendingKeywords,
                        onKeywordClicked = { adapterPosition, trendingKeyword ->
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
                    categoryItemList = viewItem.categoryItemList,
                    onCategoryClicked = { item -> eventListener.onEvent(SearchHomeEvent.OnCategoryItemClicked(item)) },
                    onSeeMoreCategoryClicked = { eventListener.onEvent(SearchHomeEvent.OnSeeMoreCategoryClicked) },
                )

                is SearchHomeViewItem.PremiumContentsItem -> PaywallViewComponent(
                    modifier = Modifier.padding(bottom = 32.dp),
                    contents = viewItem.contents,
                    onClick = { adapterPosition, item ->
                        eventListener.onEvent(
                            SearchHomeEvent.OnPremiumContentsClicked(
                                adapterPosition,
                                item
                            )
                        )
                    },
                    onShown = { eventListener.onEvent(SearchHomeEvent.OnPremiumContentsShown(viewItem.contents)) },
                )

                is SearchHomeViewItem.BannerItem -> SearchTopBannerComponent(
                    modifier = modifier,
                    item = viewItem,
                    onClickListener = { banner -> eventListener.onEvent(SearchHomeEvent.OnBannerClick(banner)) }
                )

                is SearchHomeViewItem.LatestPublishedRecipesCarouselViewItem ->
                    RecipeCarouselViewComponent(
                        recipeCarouselType = RecipeCarouselTypes.LATEST_PUBLISHED_RECIPES,
                        recipeItems = viewItem.recipeItems,
                        onRecipeItemClick = { adapterPosition, recipeId ->
                            eventListener.onEvent(
                                SearchHomeEvent.LatestPublishedRecipesViewEvent(
                                    event = CarouselEvent.OnRecipeClicked(
                                        recipeId,
                                        adapterPosition
                                    )
                                )
                            )
                        },
                        onRecipeItemShown = {
                            eventListener.onEvent(
                                SearchHomeEvent.LatestPublishedRecipesViewEvent(
                                    event = CarouselEvent.OnCarouselShown
                                )
                            )
                        },
                        onViewAllClick = {
                            eventListener.onEvent(
                                SearchHomeEvent.LatestPublishedRecipesViewEvent(event = CarouselEvent.OnViewAllClicked)
                            )
                        },
                        onRowTouch = { isTouchDown, isTouchUp -> eventListener.onEvent(SearchHomeEvent.OnRowTouch(isTouchDown, isTouchUp)) },
                        modifier = Modifier.padding(bottom = 32.dp)
                    )
            }
        }
        // The spacer is added after every view item whatever the list holds, so it stays last even
        // when searchHomeViewItems is empty.
        item(content = SearchHomeIdleComposables.bottomSpacerItem)
    }
}
