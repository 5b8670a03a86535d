package feedresources

import com.torvera.android.feed.R

/**
 * The spacings the network feed's item decoration names through this holder.
 */
object FeedSpacing {
    val HORIZONTAL: Int = R.dimen.feed_item_horizontal_spacing
    val LARGE: Int = R.dimen.feed_item_large_spacing
    val SMALL: Int = R.dimen.feed_item_small_spacing
}
