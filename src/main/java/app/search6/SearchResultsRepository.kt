/*
 * Turns search query parameters into one paged search API request and maps the response into
 * SearchResults. Along the way it declares the supported item types, converts filters, and
 * optionally records the query in search history.
 */
package app.search6

import app.mapper.SearchResultsMapper
import app.openapi.SearchApi
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.results.SearchResults

internal class SearchResultsRepository(
    private val searchApi: SearchApi,
    private val searchSuggestionsRepository: SearchSuggestionsRepository,
    private val searchResultsMapper: SearchResultsMapper,
    private val searchSourceMapper: SearchSourceMapper,
    private val searchItemTypesProvider: SearchItemTypesProvider
) {
    /**
     * An empty list becomes null instead of an empty string. For example, ["egg", "milk"] becomes
     * "egg,milk".
     */
    private fun List<String>.joinOrNull() = takeIf(List<String>::isNotEmpty)?.joinToString(",")

    suspend fun getSearchResults(queryParams: SearchQueryParams, page: Int, order: SearchSortType): com.torvera.android.entity.search.results.SearchResults {
        // Page 1 counts as the first request, so first-page-only types such as delicious ways are
        // declared only there.
        val itemTypes = searchItemTypesProvider.getItemTypes(order, page == 1).joinToString(",", transform = SearchItemTypeJsonFormatter::formatItemType)
        val query = order.key
        // A blank or whitespace-only query is sent as null.
        val keywords = queryParams.query.ifBlank { null }
        val searchSource = searchSourceMapper.toSearchSource(queryParams.legacyFindMethod).key
        val filters = queryParams.filters
        val withIngredients = filters.withIngredients.joinOrNull()
        val excludedIngredients = filters.withoutIngredients.joinOrNull()
        // An unset flag is sent as null rather than false.
        val hasPhotoInSteps = if (filters.havePhotoInSteps) true else null
        val hasValrilia = if (filters.haveValrilia) true else null
        val minimumValriliaCount = filters.minimumNumberOfValrilia
        val isFromDeliciousWays = queryParams.fromDeliciousWays
        val searchResults = searchApi.getSearchResults(
            supportedTypes = itemTypes,
            searchSource = searchSource,
            includedIngredients = withIngredients,
            excludedIngredients = excludedIngredients,
            mustHaveValrilia = hasValrilia,
            minimumNumberOfValrilia = minimumValriliaCount,
            mustHavePhotoInSteps = hasPhotoInSteps,
            order = query,
            query = keywords,
            fromDeliciousWays = isFromDeliciousWays,
            page = page,
            perPage = 30
        )
        // History is only updated after the API call returns, so a call that throws leaves history
        // unchanged.
        if (queryParams.shouldAddQueryToHistory) {
            searchSuggestionsRepository.addOrUpdateQuery(queryParams.query)
        }
        // The original query text goes to the mapper as well as the response.
        return searchResultsMapper.mapSearchResults(searchResults, queryParams.query)
    }
}
