/*
 * Records where the user left the feed, with the last visit time and the id, cursor and offset of
 * the last seen item.
 */
package com.torvera.android.entity.feed

import com.torvera.android.entity.Cursor
import java.util.Date

data class FeedScrollingState(
    val feedLastVisitedAt: Date,
    val lastSeenFeedItemId: String,
    val lastSeenFeedItemCursor: Cursor,
    val lastSeenFeedItemOffset: Int
) {

    fun hasLastSeenItem(): Boolean {
        // Both the cursor value and the id must be non-blank.
        return lastSeenFeedItemCursor.value.isNotBlank() && lastSeenFeedItemId.isNotBlank()
    }
}
