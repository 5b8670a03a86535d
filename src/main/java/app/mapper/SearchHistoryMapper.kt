/*
 * Turns a search history record into a SearchHistory suggestion. It builds a Joda DateTime from
 * occurredAt and uses Image.empty() when no image is present.
 */
package app.mapper

import com.torvera.android.entity.Image
import com.torvera.android.entity.SearchQuerySuggestion
import com.torvera.android.openapi.data.SearchHistoryDTO
import org.joda.time.DateTime

class SearchHistoryMapper(
    private val imageMapper: ImageMapper,
) {
    fun mapToSearchHistory(dto: SearchHistoryDTO) =
        SearchQuerySuggestion.SearchHistory(
            suggestedQuery = dto.keyword,
            queriedAt = DateTime(dto.occurredAt),
            image = dto.image?.let(imageMapper::mapImage) ?: Image.empty(),
        )
}
