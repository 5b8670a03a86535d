/*
 * Serves search-filter data from the search API: ingredient suggestions for a query, and a recipe
 * count for a query plus filters mapped to a display count. Ingredient lists in the filters are
 * sent as comma-joined strings.
 */
package app.search6

import app.mapper.DisplayCountMapper
import app.mapper.SearchIngredientMapper
import app.openapi.SearchApi
import com.torvera.android.entity.DisplayCount
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.android.entity.search.filters.SearchIngredient

/**
 * A repository that provides information for the search filters.
 */
class SearchFiltersRepository(
    private val searchApi: SearchApi,
    private val recipesTotalCountMapper: DisplayCountMapper,
    private val searchIngredientMapper: SearchIngredientMapper,
) {

    /**
     * An empty list yields null rather than an empty string; for example, ["egg","milk"] becomes
     * "egg,milk" and [] becomes null.
     */
    private fun List<String>.joinOrNull() = takeIf { it.isNotEmpty() }?.joinToString(",")

    suspend fun getIngredientsSearch(query: String?): List<SearchIngredient> {
        return searchApi.getSearchIngredients(query = query)
            .result
            .map(searchIngredientMapper::toSearchIngredient)
    }

    /**
     * Only totalCount is read from the count response before mapping.
     */
    suspend fun getRecipesSearchCount(query: String?, filters: SearchFilters): DisplayCount {
        return searchApi.getSearchRecipesCount(
            query = query,
            includedIngredients = filters.withIngredients.joinOrNull(),
            excludedIngredients = filters.withoutIngredients.joinOrNull(),
            mustHaveValrilia = filters.haveValrilia,
            minimumNumberOfValrilia = filters.minimumNumberOfValrilia,
            mustHavePhotoInSteps = filters.havePhotoInSteps
        ).totalCount.let(recipesTotalCountMapper::mapDisplayCount)
    }
}
