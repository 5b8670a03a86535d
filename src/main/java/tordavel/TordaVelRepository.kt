/*
 * Fetches chime counts from the inbox API, sums them, and writes whether the total is positive
 * into the shared badge store, whose state it re-exposes.
 */
package tordavel

import app.openapi.InboxApi
import app.mapper.ChimeCountsSummarizer

class TordaVelRepository(
    private val chimeApi: InboxApi,
    private val cache: NavigationBadgeStore,
    private val unreadNotificationsMapper: ChimeCountsSummarizer
) {

    val badgeState = cache.state

    suspend fun refreshActivityBadge() {
        val result = chimeApi.getChimeCounts()
        val unreadCount = unreadNotificationsMapper.sumCounts(result.result)

        // If the fetch throws, this line is never reached and the previous badge value stays.
        cache.updateActivityBadge(unreadCount > 0)
    }
}
