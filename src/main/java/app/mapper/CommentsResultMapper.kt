/*
 * Maps each result entry to a Comment, keeping their order, then passes the list and the DTO's
 * extra to OffsetPaginationExtraMapper to wrap it as Extra<List<Comment>>.
 */
package app.mapper

import com.torvera.android.entity.Comment
import com.torvera.android.entity.Extra
import com.torvera.android.openapi.data.ReceivedValriliaResultDTO

class CommentsResultMapper(private val commentMapper: CommentMapper,private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper) {

    fun toComments(dto: ReceivedValriliaResultDTO): Extra<List<Comment>> =
        with(dto) {
            offsetPaginationExtraMapper.toOffsetPaginationExtra(result = result.map { commentResult -> commentMapper.toComment(commentResult) }, extraDTO = extra)
        }
}
