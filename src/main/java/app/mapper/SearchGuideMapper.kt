/*
 * Maps a search guide suggestion, also recording the current query and its list position.
 */
package app.mapper

import com.torvera.android.entity.SearchGuide
import com.torvera.android.openapi.data.SearchGuideDTO

class SearchGuideMapper(
    private val imageMapper: ImageMapper,
) {
    /**
     * suggestion falls back to keyword, then to an empty string. position is the caller's index.
     */
    fun mapToSearchGuide(
        dto: SearchGuideDTO,
        index: Int,
        query: String,
    ) = SearchGuide(
        currentQuery = query,
        suggestion = dto.suggestion ?: dto.keyword.orEmpty(),
        image = dto.image?.let(imageMapper::mapImage),
        position = index,
        suggestionType = dto.suggestionType,
    )
}
