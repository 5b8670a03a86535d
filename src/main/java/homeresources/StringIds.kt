/*
 * Holds four string resource ids, one per bottom navigation tab, each named like its icon in
 * IconIds.
 */
package homeresources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The bottom navigation's labels (home/navigation/NavigationEntry.kt).
 */
object StringIds {
    val SEARCH = R.string.bottom_navigation_search
    val MY_LIBRARY_RENEWAL = R.string.bottom_navigation_my_library
    val CREATE = R.string.bottom_navigation_create
    val YOU = R.string.bottom_navigation_you
}
