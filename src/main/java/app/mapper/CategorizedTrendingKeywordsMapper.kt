/*
 * Converts one server-side group of trending search keywords into a CategorizedTrendingKeywords
 * entity. Title and category come from the group's extra block, each keyword goes through
 * mapKeyword, and the update time is parsed with Joda-Time.
 */
package app.mapper

import com.torvera.android.entity.search.searchhome.CategorizedTrendingKeywords
import com.torvera.android.entity.search.searchhome.TrendingKeyword
import com.torvera.android.openapi.data.CategorizedTrendingKeywordsResultResultInnerDTO
import com.torvera.android.openapi.data.SearchTrendingKeywordDTO
import org.joda.time.DateTime

class CategorizedTrendingKeywordsMapper(
    private val imageMapper: ImageMapper
) {

    fun mapCategorizedTrendingKeywords(
        result: CategorizedTrendingKeywordsResultResultInnerDTO
    ): CategorizedTrendingKeywords {
        // DateTime.parse reads ISO-style text and throws on text it cannot parse, so a malformed
        // updatedAt fails the whole group.
        return CategorizedTrendingKeywords(
            title = result.extra.title,
            keywords = result.keywords.map(::mapKeyword),
            category = result.extra.category,
            updatedAt = DateTime.parse(result.extra.updatedAt)
        )
    }

    /**
     * The keyword text becomes the suggested query, and the image is mapped only when the DTO has
     * one, otherwise it stays null.
     */
    private fun mapKeyword(dto: SearchTrendingKeywordDTO): TrendingKeyword = TrendingKeyword(
        suggestedQuery = dto.keyword,
        image = dto.image?.let { imageMapper.mapImage(it) }
    )

}
