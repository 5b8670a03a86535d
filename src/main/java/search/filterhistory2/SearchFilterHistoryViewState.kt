/*
 * Holds a search query together with a flow streaming the filter-history keyword list.
 */
package search.filterhistory2

import com.torvera.android.entity.search.filterhistory.SearchFilterHistory
import kotlinx.coroutines.flow.Flow

data class SearchFilterHistoryViewState(
    val keywords: Flow<List<SearchFilterHistory>>,
    val query: String
)
