package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The strings of a searchable list's header that the lists name by key (the profile's cooksnap grid).
 */
object BookmarkFolderKey {
    val searchBarQuery: Int = R.string.search_bar_query
}
