/*
 * A single callback through which feed view holders report FeedViewEvent values to whoever owns
 * the feed.
 */
package feed2

interface FeedViewEventListener {
    fun onEvent(event: FeedViewEvent)
}
