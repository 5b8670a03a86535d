/*
 * Holds the same thumbnail padding dimension id that DimenRes exposes.
 */
package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

object InboxDimens {
    val THUMBNAIL_PADDING: Int = R.dimen.inbox_thumbnail_padding
}
