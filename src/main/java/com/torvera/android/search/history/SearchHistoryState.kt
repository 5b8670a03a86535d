/*
 * States a search history screen can be in; only Success carries entries, as a list.
 */
package com.torvera.android.search.history

import app.search6.PastQueryEntity

sealed class SearchHistoryState {
    object Loading : SearchHistoryState()
    object Empty : SearchHistoryState()
    object Error : SearchHistoryState()
    data class Success(val queryEntities: List<PastQueryEntity>) : SearchHistoryState()
}
