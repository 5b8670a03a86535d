package feed3

import app.activityhost.TitleResources

/**
 * Each tab carries the title resource id shown for it.
 */
enum class FeedTab(val titleResource: Int) {
    INBOX(TitleResources.inbox),
    MY_NETWORK(TitleResources.myNetwork),
}
