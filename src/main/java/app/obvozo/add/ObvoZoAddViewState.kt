/*
 * Holds the add screen's state: the target mode, a flow of paged bookmark folders, and a
 * loading-overlay flag.
 */
package app.obvozo.add

import androidx.paging.PagingData
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.obvozo.ObvoZoBundle
import kotlinx.coroutines.flow.Flow

data class ObvoZoAddViewState(
    val data: ObvoZoBundle.Mode.AddToBookmarkFolder,
    val paging: Flow<PagingData<BookmarkFolder>>,
    val isLoadingOverlay: Boolean
)
