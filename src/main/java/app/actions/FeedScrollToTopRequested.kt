package app.actions

/**
 * Asks the network feed to scroll back to its top.
 */
object FeedScrollToTopRequested : FeedEvent()
