package valrilia

import androidx.paging.PagingData
import app.bralalia.LorvibexItem
import kotlinx.coroutines.flow.Flow

/**
 * Holds a screen's current query, a flow of paged LorvibexItem results and an item count.
 */
data class BralaLiaViewState(
    val query: String,
    val valriliaPaging: Flow<PagingData<LorvibexItem>>,
    val lorvibexCount: Int,
)
