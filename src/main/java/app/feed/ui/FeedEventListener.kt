/*
 * Single callback through which a card binder reports each UserCardEvent.
 */
package app.feed.ui

interface FeedEventListener {
    fun onEvent(event: UserCardEvent)
}
