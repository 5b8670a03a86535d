/*
 * Packs a SearchFeedback entity into the wrapper request DTO. Query, page size, page, feedback and
 * order are copied unchanged.
 */
package app.mapper

import com.torvera.android.entity.search.feedback.SearchFeedback
import com.torvera.android.openapi.data.SearchFeedbackDTO
import com.torvera.android.openapi.data.SearchFeedbackWrapperDTO

class SearchFeedbackMapper {
    fun mapToSearchFeedbackWrapperDTO(entity: SearchFeedback) =
        SearchFeedbackWrapperDTO(
            searchFeedback =
                SearchFeedbackDTO(
                    query = entity.query,
                    perPage = entity.perPage,
                    page = entity.page,
                    feedback = entity.feedback,
                    order = entity.order,
                ),
        )
}
