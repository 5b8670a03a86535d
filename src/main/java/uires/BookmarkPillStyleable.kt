/*
 * Exposes the pill's styleable array and the attribute indexes into it as plain JVM fields, so
 * Java and Kotlin read them the same way.
 */
package uires

import com.sellevik.android.recipe.search.restoftheworld.R

/** The bookmark pill's attributes. */
object BookmarkPillStyleable {
    @JvmField val BookmarkPillView: IntArray = R.styleable.BookmarkPillView
    @JvmField val bookmarkedText: Int = R.styleable.BookmarkPillView_bookmarkedText
    @JvmField val unbookmarkedText: Int = R.styleable.BookmarkPillView_unbookmarkedText
    @JvmField val isBookmarked: Int = R.styleable.BookmarkPillView_isBookmarked
}
