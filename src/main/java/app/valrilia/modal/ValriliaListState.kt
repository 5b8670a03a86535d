package app.valrilia.modal

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * The cooksnaps sheet's state: the paging flow of its items, replaced on each refresh.
 */
data class ValriliaListState(val pagingData: Flow<PagingData<ValriliaListModalItem>>)
