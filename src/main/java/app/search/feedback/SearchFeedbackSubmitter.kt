/*
 * Sends search feedback to the server by converting the entity with SearchFeedbackMapper and
 * passing the result to SearchApi.createSearchFeedback; exceptions from either call propagate to
 * the suspending caller.
 */
package app.search.feedback

import app.mapper.SearchFeedbackMapper
import app.openapi.SearchApi
import com.torvera.android.entity.search.feedback.SearchFeedback

class SearchFeedbackSubmitter(
    private val searchApi: SearchApi,
    private val searchFeedbackMapper: SearchFeedbackMapper
) {

    suspend fun submit(searchFeedback: SearchFeedback) {
        searchApi.createSearchFeedback(searchFeedbackMapper.mapToSearchFeedbackWrapperDTO(searchFeedback))
    }
}
