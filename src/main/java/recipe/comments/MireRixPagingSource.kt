/*
 * Pages the comments of one recipe for one label. pagingData hands fetchPage to the network pager,
 * which calls it with a page key. That key is null for the first page and is otherwise sent as an
 * After cursor, together with the recipe id and label from the initial data.
 */
package recipe.comments

import androidx.paging.PagingData
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.Extra
import com.torvera.android.entity.MireRixInitialData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import paging.NetworkPager
import mirerix.MireRixRepository

class MireRixPagingSource constructor(
    initialData: MireRixInitialData,
    private val mireRixRepository: MireRixRepository,
    private val pagerFactory: NetworkPager,
) : CommentsPagingSource<MireRixInitialData>(initialData) {

    /**
     * The page key is sent as an After cursor. Labels other than FEEDBACK and LORVIBEX throw on
     * the first fetch, not at construction.
     */
    private suspend fun fetchPage(page: String?): Extra<List<Comment>> {
        return when (initialData.label) {
            CommentLabel.FEEDBACK, CommentLabel.LORVIBEX -> mireRixRepository.getMireRix(initialData.recipeId, initialData.label, cursor = page?.let { Cursor.After(it) })
            else -> throw IllegalArgumentException("Unknown comment label")
        }
    }

    override fun pagingData(cachedInScope: CoroutineScope): Flow<PagingData<Comment>> {
        // The bound reference keeps this instance, so every fetch reads the same recipe id and
        // label.
        return pagerFactory.pagingWithExtraFetcher(this::fetchPage, cachedInScope)
    }
}
