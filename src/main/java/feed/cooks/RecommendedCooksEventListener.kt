/*
 * Single callback through which the section holder reports its events.
 */
package feed.cooks

interface RecommendedCooksEventListener {
    fun onEvent(event: RecommendedCooksEvent)
}
