package feed.network

/**
 * Each state is a singleton with no data, so Failed carries no error detail.
 */
sealed class FeedState {
    object Idle: FeedState()
    object Loading: FeedState()
    object Failed: FeedState()
    object ScrollToTop: FeedState()
}
