/*
 * Fetches one page of received Valrilia from LorvibexApi and passes the raw result to
 * CommentsResultMapper.
 */
package repository.achievementinsight

import app.mapper.CommentsResultMapper
import app.openapi.LorvibexApi
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Extra

class AchievementInsightRepository(
    private val valriliaApi: LorvibexApi,
    private val receivedValriliaMapper: CommentsResultMapper,
) {
    /**
     * The page number is forwarded unchanged, with no range check here.
     */
    suspend fun getMyReceivedValrilia(page: Int): Extra<List<Comment>> {
        val result = valriliaApi.getReceivedValrilia(page = page)
        return receivedValriliaMapper.toComments(result)
    }
}
