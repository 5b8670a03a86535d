/*
 * Base for comment sources: it keeps a typed initial-data value and, given a coroutine scope,
 * exposes a flow of paged comments.
 */
package recipe.comments

import androidx.paging.PagingData
import com.torvera.android.entity.Comment
import com.torvera.android.entity.RecipeHubAllCommentsInitialData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class CommentsPagingSource<DATA : RecipeHubAllCommentsInitialData> constructor(
    val initialData: DATA,
) {

    abstract fun pagingData(cachedInScope: CoroutineScope): Flow<PagingData<Comment>>
}
