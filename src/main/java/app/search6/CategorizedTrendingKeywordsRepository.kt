/*
 * Fetches up to 8 categorized trending keyword groups from the search API and maps each result
 * item, in the API's order, to a CategorizedTrendingKeywords.
 */
package app.search6

import app.mapper.CategorizedTrendingKeywordsMapper
import app.openapi.SearchApi
import com.torvera.android.entity.search.searchhome.CategorizedTrendingKeywords

class CategorizedTrendingKeywordsRepository(private val searchApi: SearchApi, private val categorizedTrendingKeywordMapper: CategorizedTrendingKeywordsMapper) {
    suspend fun getCategorizedTrendingKeywords(): List<CategorizedTrendingKeywords> {
        // The size cap of 8 is fixed here, so callers cannot ask for more or fewer.
        val categorizedTrendingKeywordListItemDto = searchApi.getCategorizedTrendingKeywords(maxSize = 8)
        val categorizedTrendingKeywordsList = categorizedTrendingKeywordListItemDto.result.map { categorizedTrendingKeywordMapper.mapCategorizedTrendingKeywords(it) }
        return categorizedTrendingKeywordsList
    }

    companion object
}
