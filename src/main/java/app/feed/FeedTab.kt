package app.feed

import androidx.annotation.StringRes
import strings.StringResources

/**
 * titleResource is private, so only this enum can read the title.
 */
enum class FeedTab(@StringRes private val titleResource: Int) {
    YOUR_NETWORK(StringResources.yourNetworkTitle),
    INSPIRATION(StringResources.inspirationTitle)
}
