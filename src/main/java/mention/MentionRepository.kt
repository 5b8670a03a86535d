/*
 * Fetches user suggestions for a mention query. The priority user ids are joined into one
 * comma-separated string and passed with the query to the search API, and the mapper turns the
 * response into users.
 */
package mention

import app.mapper.MentionSearchResultMapper
import app.openapi.SearchApi
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId

class MentionRepository(
    private val mentionApi: SearchApi,
    private val mentionSuggestionsMapper: MentionSearchResultMapper
) {
    suspend fun getSuggestions(query: String, prioritySuggestion: List<UserId>): List<User> {
        // Ids keep their list order, so ids 3 and 7 become "3,7".
        val prioritySuggestionString = prioritySuggestion.joinToString(separator = ",") { userId -> userId.value.toString() }
        val searchResult = mentionApi.getMentionSearches(query, prioritySuggestionString).let(mentionSuggestionsMapper::toUsers)

        return searchResult
    }
}
