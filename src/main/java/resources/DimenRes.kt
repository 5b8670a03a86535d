package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/** The size of an emoji in the reactions row's picker (app/ui/recipe/ReactionsFlowRowContent.kt). */
object DimenRes {
    val reaction_popup_emoji_size = R.dimen.reaction_popup_emoji_size
    val spacing_outer = R.dimen.spacing_outer
    val spacing_between = R.dimen.spacing_between
    // the space the search results host's tab bar takes over the recent results (fenterio/RecentSearchResultsScreen.kt)
    val searchResultsTopPadding = R.dimen.search_results_top_padding
}
