/*
 * Single entry point through which menu items hand their events to the delegate.
 */
package app.feedmenu

interface FeedHeaderEventListener {
    fun onEvent(event: FeedHeaderEvent)
}
