/*
 * Sends network-feed analytics, tagging each event with the NETWORK_FEED find method.
 */
package feed.network

import analytics.Analytics
import app.feed.FeedItem
import com.torvera.android.analyticscontract.puree.logs.FeedItemSeenLog
import com.torvera.android.analyticscontract.puree.logs.feed.FeedContentRefreshLog
import com.torvera.android.analyticscontract.puree.logs.feed.FeedItemShownLog
import com.torvera.android.entity.LegacyFindMethod
import java.time.Instant

class FeedLogger(
    private val analytics: Analytics
) {

    private val findMethod = LegacyFindMethod.NETWORK_FEED

    fun logRefresh() {
        analytics.log(
            FeedContentRefreshLog(findMethod = findMethod)
        )
    }

    /**
     * The two logs are independent: the seen log needs the item to be visible, while the shown log
     * needs only metadata, so one call may send both, either, or neither.
     */
    fun logItem(feedItem: FeedItem, itemPosition: Int) {
        // The seen log carries the current instant as an ISO-8601 UTC string, plus the position
        // the caller passes in.
        if (feedItem.isVisible) {
            analytics.log(
                FeedItemSeenLog(
                    timestamp = Instant.now().toString(),
                    index = itemPosition,
                    feedItemId = feedItem.id,
                    feedItemType = feedItem.feedItemType,
                    origin = feedItem.origin
                )
            )
        }
        feedItem.metadata?.let {
            analytics.log(
                FeedItemShownLog(
                    findMethod = findMethod,
                    event = it.eventName,
                    metadata = it.metadata,
                    keyword = it.keyword
                )
            )
        }
    }
}
