/*
 * Wraps a feed response into an Extra. Each item is mapped with the shared extra block, and the
 * cursor, the unseen count (0 when absent) and the feed-seen flag are copied over.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.feed.FeedItem
import com.torvera.android.openapi.data.FeedItemsResultDTO

class FeedItemsResultMapper(
    private val feedItemMapper: FeedItemMapper3,
) {
    fun toFeedItems(feedItemsResultDTO: FeedItemsResultDTO): Extra<List<FeedItem>> = with(feedItemsResultDTO) {
        Extra(
            result = result.map { feedItemMapper.toFeedItem(it, extra) },
            nextCursor = extra.after,
            totalUnseenItemsCount = extra.totalUnseenItemsCount ?: 0,
            isYourNetworkFeedSeen = extra.feedSeen,
        )
    }
}
