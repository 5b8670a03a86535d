package feedresources

import com.torvera.android.feed.R

/**
 * The drawables the network feed's item decoration names through this holder.
 */
object FeedDrawables {
    val DIVIDER: Int = R.drawable.feed_item_divider
}
