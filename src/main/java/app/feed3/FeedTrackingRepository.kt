/*
 * Sends seen feed items to the feed API for the current user and turns the outcome into a
 * PureeOutputResult. It parses the JSON log string into a DTO, posts it, and reports Success.
 */
package app.feed3

import com.torvera.android.entity.AnalyticsSubmissionErrorCode
import com.torvera.android.entity.PureeOutputResult
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.mapper.SeenFeedItemsParser
import app.openapi.FeedApi
import errors.isUnprocessableEntity

class FeedTrackingRepository(
    private val feedApi: FeedApi,
    private val currentUserRepository: CurrentUserRepository,
    private val seenFeedItemsMapper: SeenFeedItemsParser,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun sendFeedItemsSeen(jsonLogs: String): PureeOutputResult {
        // Every Throwable becomes an Error result, including a missing current user hitting the
        // non-null assertion or a parse failure. Only errors for which isUnprocessableEntity holds
        // map to INVALID_DATA_ERROR; everything else maps to NETWORK_ERROR.
        return try {
            val userId = currentUserRepository.currentUserId!!.value.toInt()
            val seenFeedItemsDTO = seenFeedItemsMapper.parseSeenFeedItems(jsonLogs)
            feedApi.markFeedItemsAsSeen(userId, seenFeedItemsDTO)
            PureeOutputResult.Success
        } catch (error: Throwable) {
            if (error.isUnprocessableEntity()) {
                PureeOutputResult.Error(AnalyticsSubmissionErrorCode.INVALID_DATA_ERROR, error)
            } else {
                PureeOutputResult.Error(AnalyticsSubmissionErrorCode.NETWORK_ERROR, error)
            }
        }
    }
}
