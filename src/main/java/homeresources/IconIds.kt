/*
 * Holds four drawable ids, one per bottom navigation tab, each named like its label in StringIds.
 */
package homeresources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The bottom navigation's icons (home/navigation/NavigationEntry.kt).
 */
object IconIds {
    val SEARCH = R.drawable.ic_bottom_navigation_search
    val MY_LIBRARY_RENEWAL = R.drawable.ic_bottom_navigation_my_library
    val CREATE = R.drawable.ic_bottom_navigation_create
    val YOU = R.drawable.ic_bottom_navigation_you
}
