/*
 * Holds the paging flow of comments that the carousel view collects.
 */
package elravik

import androidx.paging.PagingData
import com.torvera.android.entity.Comment
import kotlinx.coroutines.flow.Flow

data class ElraVikViewState(
    val valriliaPaging: Flow<PagingData<Comment>>
)
