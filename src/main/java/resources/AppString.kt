package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The string ids of the comment thread's load rows (app/comment/ui/CommentThreadLoadPageItem.kt), under the names
 * the row reads them by.
 */
object AppString {
    val loadPageError = R.string.comment_load_page_error
    val singularLoadMore = R.string.comment_load_more
    val singularLoadPrevious = R.string.comment_load_previous
    val pluralLoadMore = R.string.comment_load_more_replies
    val pluralLoadPrevious = R.string.comment_load_previous_replies
}
