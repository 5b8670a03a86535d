/*
 * Holds the name, metadata and optional keyword for an item's shown event.
 */
package app.feed

data class FeedItemShownData(
    val eventName: String,
    val metadata: String,
    val keyword: String? = null
)
