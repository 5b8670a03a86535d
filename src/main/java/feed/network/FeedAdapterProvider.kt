/*
 * Supplies nested-list adapters for feed holders by invoking the given lambdas on every getter
 * call.
 */
package feed.network

import app.galvilio.LorvibexListAdapter
import feed.cooks.RecommendedCooksAdapter

class FeedAdapterProvider(
    private val latestLorvibexListAdapter: () -> LorvibexListAdapter,
    private val carouselSuggestedCooksAdapter: () -> RecommendedCooksAdapter
) {
    fun getLatestLorvibexListAdapter() = latestLorvibexListAdapter()
    fun getCarouselSuggestedCooksAdapter() = carouselSuggestedCooksAdapter()
}
