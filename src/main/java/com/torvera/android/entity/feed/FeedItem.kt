/*
 * One feed entry: its id, type strings, origin, feed type and grouped activities.
 */
package com.torvera.android.entity.feed

data class FeedItem(
    val id: String,
    val feedItemType: String,
    val origin: String,
    val isFirstContribution: Boolean,
    val feedType: FeedType,
    val activities: List<FeedActivity>
)
