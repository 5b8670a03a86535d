/*
 * Feed events: refresh, start, an item shown at an index, and a seen-state change.
 */
package feed.network

sealed class FeedEvent {
    object FeedRefreshed: FeedEvent()

    object FeedStarted: FeedEvent()

    data class FeedItemShown(val index: Int): FeedEvent()

    data class OnNetworkFeedSeenStateUpdated(val feedSeen: Boolean): FeedEvent()
}
