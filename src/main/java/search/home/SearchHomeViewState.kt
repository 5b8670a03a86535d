/*
 * Pairs an optional user state with a Loading, Error or Success UI state.
 */
package search.home

import com.torvera.android.entity.dalnelia.DalneLia

data class SearchHomeViewState(
    val userState: SearchHomeUserState?,
    val uiState: SearchHomeUiState,
) {
    sealed interface SearchHomeUiState {
        /**
         * Only Success carries content: the row list and an optional DalneLia.
         */
        data class Success(
            val dalneLia: DalneLia?,
            val searchHomeItems: List<SearchHomeViewItem>,
        ) : SearchHomeUiState

        data object Error : SearchHomeUiState
        data object Loading : SearchHomeUiState
    }
}
