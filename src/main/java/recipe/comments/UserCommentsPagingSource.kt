/*
 * Supplies paged comments from the achievement-insight repository. pagingData passes the
 * repository's received-valrilia function to the network pager's int-keyed fetcher and caches the
 * resulting flow in the given scope.
 */
package recipe.comments

import repository.achievementinsight.AchievementInsightRepository
import androidx.paging.PagingData
import com.torvera.android.entity.Comment
import com.torvera.android.entity.UserCommentsInitialData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import paging.NetworkPager

/**
 * The initial data only reaches the base class, and nothing in this class reads it.
 */
class UserCommentsPagingSource constructor(
    initialData: UserCommentsInitialData,
    private val achievementInsightRepository: AchievementInsightRepository,
    private val pagerFactory: NetworkPager,
) : CommentsPagingSource<UserCommentsInitialData>(initialData) {

    override fun pagingData(cachedInScope: CoroutineScope): Flow<PagingData<Comment>> {
        // Unlike the recipe source, this ignores initialData and uses the non-cursor pager with
        // the received-valrilia fetcher.
        return pagerFactory.pagingWithIntExtraFetcher(achievementInsightRepository::getMyReceivedValrilia, cachedInScope)
    }
}
