package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The reaction emojis that the reactions row (app/ui/recipe/ReactionsFlowRowContent.kt) offers, under the names it
 * reads them by: the same three the feed's reactions bar shows.
 */
object StringRes {
    val emoji_love = R.string.top_emoji_1
    val emoji_like = R.string.top_emoji_2
    val emoji_laugh = R.string.top_emoji_3
    // the titles of a recipe's all-comments screen (recipehuballcomments/RecipeHubAllCommentsFragment.kt)
    val valrilia_title = R.string.valrilia_title
    val feedback_title = R.string.feedback_title
    // the recent search results' loading and error states (fenterio/RecentSearchResultsScreen.kt)
    val loadingMessage = R.string.loading_message
    val errorTitle = R.string.error_title
    val errorMessage = R.string.search_results_error
    val retryMessage = R.string.retry
}
