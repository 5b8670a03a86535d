/*
 * Renders the search results screen as one lazy column fed by paged SearchListItem values, turning
 * each item subtype into its own card, carousel, banner or state view. Every tap, bookmark and
 * impression becomes a SearchViewEvent passed to the single eventListener, so the composables
 * themselves hold no logic beyond choosing which event to send and with which index or position. A
 * footer row follows the paged items and is chosen from the combined load state: a retry panel on
 * error, otherwise a spinner while any load runs. Two list states are hosted as inflated XML views
 * through AndroidView, and the private RecipeCardComponent wraps premium recipes in a labelled
 * card.
 */
package fenterio

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.paging.compose.LazyPagingItems
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.search.results.SearchResultsEntity
import app.mise.compose.AppTheme
import impression.onFirstImpression
import impression.onImpression
import java.util.Locale
import app.search.deliciousways.AddRecipePromptContent
import app.search.deliciousways.BookmarkedListItemComponent
import app.search.deliciousways.DeliciousWaysSection
import app.search.deliciousways.FromTalraVexRecipeListContent
import app.search.deliciousways.JpFreeTrialPremiumBannerImagesContent
import app.search.deliciousways.ListItemErrorStateComponent
import app.search.deliciousways.PaywallRecipeCardComponent
import app.search.deliciousways.PopularRecipeCardComponent
import app.search.deliciousways.PremiumBannerImagesContent
import app.search.deliciousways.BelteVioCarouselComponent
import app.search.deliciousways.BelteVioLabelComponent
import app.search.deliciousways.RecentRecipeCardComponent
import app.search.deliciousways.SearchFeedbackComponent
import app.search.deliciousways.SearchResultsTopTitleComponent
import app.search.deliciousways.SpellingSuggestionComponent
import app.search.deliciousways.SubscriptionMessageComponent
import app.search.deliciousways.VisualGuidesListComponent
import app.search.deliciousways.YourSearchedRecipesListComponent
import app.search.pagestate.LoadMoreViewHolder
import app.search.pagestate.PageStateViewHolder
import app.databinding.ButtonProgressBinding
import app.databinding.ErrorLoadingStateBinding
import app.search.items.SearchEventListener
import app.search.items.SearchListItem
import app.search.items.SearchViewEvent

/**
 * The caller owns lazyListState, so scroll position survives here only as long as the caller keeps
 * that state; the boolean flags are passed straight through to child components and decide nothing
 * in this function except the isUserPremium check on recent recipes.
 */
@Composable
fun SearchResultListComponent(
  pagingData: LazyPagingItems<SearchListItem>,
  eventListener: SearchEventListener,
  lazyListState: LazyListState,
  topPadding: Dp,
  shouldChangeIsPinned: Boolean,
  shouldChangeBookmarkAppearance: Boolean,
  isUserPremium: Boolean,
  modifier: Modifier = Modifier,
) {
  // The caller's topPadding is added only to the content padding, so items scroll under that area
  // instead of being clipped; the bottom gets a fixed 16dp and each pair of neighbouring items
  // gets 8dp between them.
  LazyColumn(
    modifier = modifier
      .fillMaxSize()
      .testTag("RecentSearchResultLazyColumn"),
    state = lazyListState,
    contentPadding = PaddingValues(top = topPadding, bottom = 16.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // One slot is created for each item the pager currently counts, with no key, so slots are
    // identified by position; reading pagingData[index] also tells Paging which item is being
    // shown, which is what lets further pages load as the user scrolls.
    items(pagingData.itemCount) { index ->
      when (val resultItem = pagingData[index]) {
        is SearchListItem.RecipeRecent -> {
          // The modifier goes to the wrapping box, so the 16dp side padding applies whether or not
          // the recipe gets the premium label.
          RecipeCardComponent(
            resultItem.recipe,
            Modifier.padding(horizontal = 16.dp),
          ) {
            // The keyword is lowercased with the device locale and split on runs of whitespace;
            // blank pieces are dropped, so "  Chicken  Curry" first gives "", "chicken" and
            // "curry", and the filter leaves only "chicken" and "curry".
            RecentRecipeCardComponent(
              resultItem.recipe.title,
              resultItem.recipe.ingredients.map { it.name },
              resultItem.keyword.lowercase(Locale.getDefault()).split("\\s+".toRegex()).filter { it.isNotBlank() },
              resultItem.recipe.image,
              resultItem.bookmarkButtonState,
              resultItem.recipe.user.name,
              resultItem.recipe.user.image,
              resultItem.recipe.isHallOfFame,
              resultItem.translatedMetadata,
              resultItem.lorvibexMetadata,
              resultItem.recipe.cookingTime,
              resultItem.recipe.serving,
              shouldChangeBookmarkAppearance,
              {
                // Non-premium users tapping a premium recipe only get the paywall event. No
                // position is computed and RecipeItemClick is never sent for that tap.
                if (!isUserPremium && resultItem.recipe.isPremium) {
                  eventListener.onEvent(SearchViewEvent.NonPsBelteVioItemClicked(resultItem.recipe.recipeId))
                } else {
                  // 1-based position among the loaded items of the same type
                  val position = pagingData.itemSnapshotList
                    .filterIsInstance<SearchListItem.RecipeRecent>()
                    .indexOfFirst { it.itemId == resultItem.itemId } + 1
                  // Position is read from the snapshot at tap time, not at composition, so it
                  // counts only items loaded by then and skips null placeholders; if the item is
                  // not found, indexOfFirst gives -1 and the sent position is 0. For example, the
                  // third RecipeRecent in the list is sent as 3 even with banners placed between
                  // the recent items.
                  eventListener.onEvent(
                    SearchViewEvent.RecipeItemClick(position, resultItem.recipe, resultItem.recipeCount),
                  )
                }
              },
              {
                // The current bookmarkButtonState is sent with the recipe id, leaving it to the
                // receiver to decide what the tap changes.
                eventListener.onEvent(
                  SearchViewEvent.RecipeItemBookmarkClick(resultItem.recipe.recipeId, resultItem.bookmarkButtonState),
                )
              },
            )
          }
        }
        is SearchListItem.YourSearchedRecipesListItem -> {
          // The impression index here is the item's place in the whole list, not its rank among
          // items of one type as in the recipe click positions.
          YourSearchedRecipesListComponent(
            resultItem,
            eventListener,
            Modifier
              .padding(bottom = 24.dp)
              .onImpression { eventListener.onEvent(SearchViewEvent.YourSearchedRecipesShown(index)) },
          )
        }
        is SearchListItem.DeliciousWays -> {
          // The position in the click callback comes from the section itself, and the whole
          // DeliciousWayItem is passed on with it.
          DeliciousWaysSection(
            resultItem,
            { position: Int, deliciousWay: SearchListItem.DeliciousWays.DeliciousWayItem ->
              eventListener.onEvent(SearchViewEvent.OnDeliciousWayClicked(position, deliciousWay))
            },
            { eventListener.onEvent(SearchViewEvent.OnDeliciousWaysViewMoreClicked) },
            Modifier
              .fillMaxWidth()
              .onImpression { eventListener.onEvent(SearchViewEvent.OnDeliciousWaysShwon(index)) },
          )
        }
        is SearchListItem.BookmarkedListItem -> {
          // This section reports with onFirstImpression, while most other sections in this list
          // use onImpression.
          BookmarkedListItemComponent(
            resultItem,
            { eventListener.onEvent(SearchViewEvent.ViewAllClicked) },
            { position: Int, recipe: SearchResultsEntity.Recipe ->
              eventListener.onEvent(SearchViewEvent.BookmarkItemClick(position, recipe))
            },
            Modifier
              .padding(bottom = 24.dp)
              .onFirstImpression { eventListener.onEvent(SearchViewEvent.BookmarkedListItemShown(index)) },
          )
        }
        is SearchListItem.JpFreeTrialPremiumBannerImageItem -> {
          // A banner click carries two numbers: index, the banner's place in the list, and
          // recipePosition, the place of the tapped image inside the banner.
          JpFreeTrialPremiumBannerImagesContent(
            resultItem,
            { recipePosition: Int ->
              eventListener.onEvent(
                SearchViewEvent.PremiumBannerEvent.OnJpFreeTrialPremiumBannerClicked(
                  LegacyFindMethod.RECIPE_SEARCH,
                  LegacyVia.PREMIUM_TEASER_SEARCH_RESULT,
                  index,
                  recipePosition,
                ),
              )
            },
            Modifier
              .padding(top = 16.dp, bottom = 8.dp)
              .onImpression { eventListener.onEvent(SearchViewEvent.PremiumBannerEvent.OnJpFreeTrialPremiumBannerShown(index)) },
          )
        }
        is SearchListItem.PremiumBannerImageItem -> {
          // Built the same way as the JP free-trial banner, with the same find method and via, but
          // it sends the general premium banner events.
          PremiumBannerImagesContent(
            resultItem,
            { recipePosition: Int ->
              eventListener.onEvent(
                SearchViewEvent.PremiumBannerEvent.OnPremiumBannerClicked(
                  LegacyFindMethod.RECIPE_SEARCH,
                  LegacyVia.PREMIUM_TEASER_SEARCH_RESULT,
                  index,
                  recipePosition,
                ),
              )
            },
            Modifier
              .padding(top = 16.dp, bottom = 8.dp)
              .onImpression { eventListener.onEvent(SearchViewEvent.PremiumBannerEvent.OnPremiumBannerShown(index)) },
          )
        }
        // SubscriptionMsg is an object, so it is matched by equality, not by is; its click sends 0
        // as the recipe position because the message has no recipe images.
        SearchListItem.SubscriptionMsg -> {
          // The via is fixed to the search-result banner for every subscription message.
          SubscriptionMessageComponent(
            {
              eventListener.onEvent(
                SearchViewEvent.PremiumBannerEvent.OnPremiumBannerClicked(
                  LegacyFindMethod.RECIPE_SEARCH,
                  LegacyVia.SEARCH_RESULT_BANNER,
                  index,
                  0,
                ),
              )
            },
            { eventListener.onEvent(SearchViewEvent.Dismissed) },
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
          )
        }
        is SearchListItem.SpellingSuggestion -> {
          // The whole suggestion item is sent with the click, so the receiver gets whatever the
          // item holds, not just a string.
          SpellingSuggestionComponent(
            resultItem,
            { eventListener.onEvent(SearchViewEvent.SpellingSuggestionItemClick(resultItem)) },
            Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
          )
        }
        is SearchListItem.VisualGuidesItem -> {
          // A guide click sends the tapped guide, while the impression sends only the list index
          // under the Q2qSectionSeen event.
          VisualGuidesListComponent(
            resultItem,
            { guide -> eventListener.onEvent(SearchViewEvent.VisualGuideItemClick(guide)) },
            Modifier
              .padding(vertical = 24.dp)
              .onImpression { eventListener.onEvent(SearchViewEvent.Q2qSectionSeen(index)) },
          )
        }
        is SearchListItem.ResultsTopTitle -> {
          // The second argument turns true once at least one filter is applied; the click sends
          // totalHits with the top-button via, and the impression sends only that via, with no
          // index.
          SearchResultsTopTitleComponent(
            resultItem,
            resultItem.filtersApplied > 0,
            { eventListener.onEvent(SearchViewEvent.OnFiltersClick(resultItem.totalHits, LegacyVia.TOP_FILTER_BUTTON)) },
            Modifier
              .padding(bottom = 24.dp)
              .onImpression { eventListener.onEvent(SearchViewEvent.OnFiltersButtonShown(LegacyVia.TOP_FILTER_BUTTON)) },
          )
        }
        is SearchListItem.FullPageStateItem -> {
          // The view is inflated with a null parent, so the layout params from its root XML are
          // dropped. They are set here to fill the width and wrap the height. The holder is bound
          // inside factory, which runs when the view is created, and rebound in update on each
          // state change.
          AndroidView(
            factory = { context ->
              val binding = ErrorLoadingStateBinding.inflate(LayoutInflater.from(context), null, false)
              val viewHolder = PageStateViewHolder(binding, eventListener)
              viewHolder.bind(resultItem)
              viewHolder.itemView.apply {
                layoutParams = LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.MATCH_PARENT,
                  LinearLayout.LayoutParams.WRAP_CONTENT,
                )
              }
            },
            update = { view ->
              PageStateViewHolder(ErrorLoadingStateBinding.bind(view), eventListener).bind(resultItem)
            },
          )
        }
        is SearchListItem.PageStateItem -> {
          // Same pattern as the full-page state: the layout params are replaced because inflating
          // with a null parent leaves the root without them, and binding happens in factory and
          // again in update.
          AndroidView(
            factory = { context ->
              val binding = ButtonProgressBinding.inflate(LayoutInflater.from(context), null, false)
              val viewHolder = LoadMoreViewHolder(binding, eventListener)
              viewHolder.bind(resultItem)
              viewHolder.itemView.apply {
                // The load-more row keeps the same order of steps as the full-page state: inflate,
                // bind, then set the width to match the parent.
                layoutParams = LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.MATCH_PARENT,
                  LinearLayout.LayoutParams.WRAP_CONTENT,
                )
              }
            },
            update = { view ->
              LoadMoreViewHolder(ButtonProgressBinding.bind(view), eventListener).bind(resultItem)
            },
          )
        }
        // AddRecipePromptItem is an object, matched by equality; the two padding calls stack,
        // giving 16dp on the sides and 8dp on top.
        SearchListItem.AddRecipePromptItem -> {
          AddRecipePromptContent(
            { eventListener.onEvent(SearchViewEvent.OnCreateRecipeClicked) },
            Modifier
              .padding(horizontal = 16.dp)
              .padding(top = 8.dp),
          )
        }
        // No modifier is passed, so the feedback row takes its own default layout, and its click
        // event sits under PremiumBannerEvent.
        SearchListItem.SearchResultFeedback -> {
          SearchFeedbackComponent(
            { eventListener.onEvent(SearchViewEvent.PremiumBannerEvent.OnSendSearchResultFeedbackClicked) },
          )
        }
        is SearchListItem.RecipePopular -> {
          // Unlike RecipeRecent, popular recipes are not wrapped in RecipeCardComponent, so no
          // premium label is drawn and a tap does not check isUserPremium; the metadata here also
          // comes from the recipe, not from the list item.
          PopularRecipeCardComponent(
            resultItem.recipe.title,
            resultItem.recipe.ingredients.map { it.name },
            resultItem.keyword.lowercase(Locale.getDefault()).split("\\s+".toRegex()).filter { it.isNotBlank() },
            resultItem.recipe.image,
            resultItem.bookmarkButtonState,
            resultItem.recipe.user.name,
            resultItem.recipe.user.image,
            resultItem.rank,
            resultItem.isInHallOfFame,
            resultItem.recipe.translatedMetadata,
            resultItem.recipe.lorvibexMetadata,
            resultItem.recipe.cookingTime,
            resultItem.recipe.serving,
            shouldChangeBookmarkAppearance,
            {
              // 1-based position among the loaded items of the same type
              val position = pagingData.itemSnapshotList
                .filterIsInstance<SearchListItem.RecipePopular>()
                .indexOfFirst { it.itemId == resultItem.itemId } + 1
              // Same counting as for RecipeRecent, but only RecipePopular items are counted, so
              // the two types are numbered independently and both start at 1.
              eventListener.onEvent(
                SearchViewEvent.RecipeItemClick(position, resultItem.recipe, resultItem.recipeCount),
              )
            },
            {
              // Bookmark taps use the same event as recent recipes, so the receiver cannot tell
              // the two card types apart by this event alone.
              eventListener.onEvent(
                SearchViewEvent.RecipeItemBookmarkClick(resultItem.recipe.recipeId, resultItem.bookmarkButtonState),
              )
            },
            Modifier.padding(horizontal = 16.dp),
          )
        }
        is SearchListItem.PaywallRecipeListItem -> {
          // The item's own title is passed before the recipe title; background comes before
          // padding in the modifier chain, so the colour also fills the 16dp inset around the
          // card.
          PaywallRecipeCardComponent(
            resultItem.title,
            resultItem.recipe.title,
            resultItem.recipe.ingredients.map { it.name },
            resultItem.keyword.lowercase(Locale.getDefault()).split("\\s+".toRegex()).filter { it.isNotBlank() },
            resultItem.recipe.image,
            resultItem.recipe.user.name,
            resultItem.recipe.user.image,
            resultItem.recipe.translatedMetadata,
            resultItem.recipe.lorvibexMetadata,
            resultItem.recipe.cookingTime,
            resultItem.recipe.serving,
            shouldChangeBookmarkAppearance,
            { eventListener.onEvent(SearchViewEvent.PaywallRecipeItemClick(resultItem.recipe)) },
            Modifier
              .background(AppTheme.colors.backgroundSecondary)
              .padding(16.dp)
              .onImpression { eventListener.onEvent(SearchViewEvent.PaywallRecipeItemShown(resultItem.recipe)) },
          )
        }
        is SearchListItem.FromMyLibraryRecipeListItem -> {
          // The listener is passed down whole, so clicks inside this list are turned into events
          // by that component; shouldChangeIsPinned is used only here.
          FromTalraVexRecipeListContent(
            resultItem,
            index,
            shouldChangeIsPinned,
            eventListener,
            Modifier.onImpression { eventListener.onEvent(SearchViewEvent.FromMyLibraryRecipesShown(index)) },
          )
        }
        is SearchListItem.BelteVioCarousel -> {
          // The modifier argument comes before the click callback here; the impression sends the
          // carousel's list index together with the ids of all its recipes, in carousel order.
          BelteVioCarouselComponent(
            resultItem.title,
            resultItem.items,
            Modifier.onImpression {
              eventListener.onEvent(
                SearchViewEvent.BelteVioCarouselEvent.OnBelteVioCarouselShown(index, resultItem.items.map { it.recipeId }),
              )
            },
            { position: Int, belteVio: SearchResultsEntity.Recipe ->
              eventListener.onEvent(
                SearchViewEvent.BelteVioCarouselEvent.OnBelteVioCarouselItemClicked(
                  index,
                  position,
                  resultItem.recipeCount,
                  belteVio,
                ),
              )
            },
          )
        }
        is SearchListItem.BelteVioPromotion -> {
          RecipeCardComponent(
            resultItem.recipe,
            Modifier
              .padding(horizontal = 16.dp)
              .onFirstImpression {
                // The promotion's impression is tied to the premium-label wrapper's modifier
                // through onFirstImpression, together with the 16dp side padding.
                eventListener.onEvent(
                  SearchViewEvent.PremiumBannerEvent.BelteVioPromotionItemShown(index, resultItem.recipe.recipeId),
                )
              },
          ) {
            // The ranking, which RecipePopular fills from its rank, is left out for promoted
            // recipes.
            PopularRecipeCardComponent(
              resultItem.recipe.title,
              resultItem.recipe.ingredients.map { it.name },
              resultItem.keyword.lowercase(Locale.getDefault()).split("\\s+".toRegex()).filter { it.isNotBlank() },
              resultItem.recipe.image,
              resultItem.bookmarkButtonState,
              resultItem.recipe.user.name,
              resultItem.recipe.user.image,
              null,
              false,
              resultItem.recipe.translatedMetadata,
              resultItem.recipe.lorvibexMetadata,
              resultItem.recipe.cookingTime,
              resultItem.recipe.serving,
              shouldChangeBookmarkAppearance,
              {
                // Clicking a promoted recipe always sends BelteVioPromotionItemClicked with no
                // isUserPremium check, unlike RecipeRecent.
                eventListener.onEvent(
                  SearchViewEvent.PremiumBannerEvent.BelteVioPromotionItemClicked(index, resultItem.recipe.recipeId),
                )
              },
              {
                // Bookmarks on promoted recipes send the same event as regular recipes.
                eventListener.onEvent(
                  SearchViewEvent.RecipeItemBookmarkClick(resultItem.recipe.recipeId, resultItem.bookmarkButtonState),
                )
              },
            )
          }
        }
        // LazyPagingItems returns null for placeholders not yet loaded; nothing is drawn for such
        // a slot.
        null -> Unit
      }
    }

    // The error check comes first, so if one load has failed while another is still running, the
    // retry panel is shown and not the spinner.
    if (pagingData.loadState.hasError) {
      item {
        // retry() asks the pager to repeat the failed load; the minimum height of 160dp keeps the
        // panel visible when it is the only row in the list.
        ListItemErrorStateComponent(
          { pagingData.retry() },
          Modifier
            .fillMaxWidth()
            .heightIn(min = 160.dp)
            .padding(horizontal = 16.dp),
        )
      }
    } else if (!pagingData.loadState.isIdle) {
      // While the list is not idle and no load has failed, the spinner row is shown; this covers
      // refresh as well as append, so on a first load it may be the only row in the column.
      item {
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
          contentAlignment = Alignment.Center,
        ) {
          CircularProgressIndicator()
        }
      }
    }
  }
}

/**
 * Wraps a recipe card's content, choosing the layout from the recipe's isPremium flag; the
 * caller's modifier sits on the outer Box, so padding and impression tracking apply in both
 * branches.
 */
@Composable
private fun RecipeCardComponent(
  recipe: SearchResultsEntity.Recipe,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  Box(modifier = modifier) {
    // Premium recipes are wrapped in a flat card with the premium label
    if (recipe.isPremium) {
      // A transparent container and zero elevation leave the card with no fill and no shadow
      // around the labelled content.
      Card(
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
      ) {
        BelteVioLabelComponent(content = content)
      }
    } else {
      // Non-premium recipes get no card and no label; the content is drawn straight inside the
      // box.
      content()
    }
  }
}
