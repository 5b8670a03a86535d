package navids

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The ids of the search tab's nested graph and of the destinations the search home makes its start.
 */
object Ids {
    val searchNavGraph: Int = R.id.main_nav_search
    val searchResults: Int = R.id.show_search_result
    val newSearch: Int = R.id.newSearch
    // the tip preview sheet's container of the tip view
    val tipsViewContainer: Int = R.id.tipsViewContainer
    // where the recent results' "view all" of the saved recipes pops back to: the results
    val view_all_bookmarks_pop_up_destination: Int = R.id.show_search_result
    // the private message
    @JvmField val toolbar: Int = R.id.toolbar
    @JvmField val replyEditText: Int = R.id.replyEditText
    @JvmField val sendButton: Int = R.id.sendButton
    @JvmField val headerUserImage: Int = R.id.headerUserImage
    @JvmField val commentReplyListView: Int = R.id.commentReplyListView
}
