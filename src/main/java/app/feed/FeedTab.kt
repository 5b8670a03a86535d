package app.feed

import androidx.annotation.StringRes
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * titleResource is the tab's title, for the tab UI to show.
 */
enum class FeedTab(@StringRes val titleResource: Int) {
    YOUR_NETWORK(R.string.feed_your_network_title),
    INSPIRATION(R.string.feed_inspiration_title)
}
