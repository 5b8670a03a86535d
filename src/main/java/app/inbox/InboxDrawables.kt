/*
 * Holds inbox resource ids for backgrounds and icons. UNREAD_BACKGROUND is the only one that
 * points at a color resource rather than a drawable.
 */
package app.inbox

import com.sellevik.android.recipe.search.restoftheworld.R

object InboxDrawables {
    val THUMBNAIL_BACKGROUND: Int = R.drawable.inbox_thumbnail_background
    val UNREAD_BACKGROUND: Int = R.color.inbox_unread_background
    val COUNT_ICON: Int = R.drawable.inbox_ic_count
    val LOCATION_ICON: Int = R.drawable.inbox_ic_location
}
