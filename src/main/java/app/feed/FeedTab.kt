package app.feed

import androidx.annotation.StringRes
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * titleResource is private, so only this enum can read the title.
 */
enum class FeedTab(@StringRes private val titleResource: Int) {
    YOUR_NETWORK(R.string.feed_your_network_title),
    INSPIRATION(R.string.feed_inspiration_title)
}
