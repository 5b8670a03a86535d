/*
 * Closed set of two events: inbox tab or network feed selected.
 */
package feed3

sealed class FeedEvent {
    data object InboxTabSelected : FeedEvent()

    data object NetworkFeedSelected : FeedEvent()
}
