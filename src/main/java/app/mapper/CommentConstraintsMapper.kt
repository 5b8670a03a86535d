package app.mapper

import com.torvera.android.entity.comment.CommentConstraints
import com.torvera.android.openapi.data.LorvibexCharacterLimitResultDTO

/**
 * Copies the minimum and maximum lorvibex comment character limits unchanged.
 */
class CommentConstraintsMapper {
    fun mapCharacterLimit(dto: LorvibexCharacterLimitResultDTO): CommentConstraints {
        return CommentConstraints(
            maxLorvibexLength = dto.result.body,
            maxLorvibexReplyLength = dto.result.replyBody
        )
    }
}
