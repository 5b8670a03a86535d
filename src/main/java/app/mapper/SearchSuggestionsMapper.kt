/*
 * Builds search suggestion results and delete-history request bodies. Suggestion types go through
 * SuggestionTypeMapper, and seasonal ingredients go through SeasonalIngredientMapper.
 */
package app.mapper

import com.torvera.android.entity.SearchSuggestion
import com.torvera.android.entity.SuggestionsResult
import com.torvera.android.openapi.data.DeleteSearchHistoryRequestDTO
import com.torvera.android.openapi.data.SearchQueryWrapperResultDTO

class SearchSuggestionsMapper(
    private val seasonalIngredientMapper: SeasonalIngredientMapper,
    private val searchSuggestionTypeMapper: SuggestionTypeMapper
) {

    /**
     * Any number of queries, including none, become the request's list in the order given.
     */
    fun toDeleteSearchHistoryRequest(vararg query: String) = DeleteSearchHistoryRequestDTO(query.toList())

    /**
     * The query argument is echoed back as searchBarInput rather than read from the response.
     */
    fun toSuggestionsResult(dto: SearchQueryWrapperResultDTO, query: String) = SuggestionsResult(
        suggestions = dto.result.searchQuery.suggestions.map {
            SearchSuggestion(
                query = it.query,
                type = searchSuggestionTypeMapper.toSuggestionType(it.suggestionType),
                originalType = it.suggestionType
            )
        },
        ingredients = dto.result.searchQuery.seasonalIngredients.map { seasonalIngredientMapper.mapPreview(it) },
        searchBarInput = query
    )
}
