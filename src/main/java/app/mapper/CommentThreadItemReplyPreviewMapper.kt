/*
 * Builds the preview of a reply inside a comment thread from the server DTO. The reply goes
 * through CommentMapper and the root comment through the second comment mapper. The before/after
 * cursor pairs for both are built by mapCursors and mapCursor.
 */
package app.mapper

import com.torvera.android.entity.CommentCursorsBundle
import com.torvera.android.entity.CommentThreadItemReplyPreview
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CursorPair
import com.torvera.android.openapi.data.ReplyPreviewCursorDTO
import com.torvera.android.openapi.data.ReplyPreviewCursorsDTO
import com.torvera.android.openapi.data.TipReplyPreviewDTO

class CommentThreadItemReplyPreviewMapper(
    private val commentMapper: CommentMapper,
    private val commentWithoutRepliesMapper: CommentMapper2,
    private val commentableMapper: CommentableMapper
) {

    /**
     * Reply and root comment are each null when absent. The commentable is read only from the root
     * comment, so a missing root, or a root without a commentable, falls back to a default
     * Commentable().
     */
    fun mapReplyPreview(dto: TipReplyPreviewDTO): CommentThreadItemReplyPreview =
        CommentThreadItemReplyPreview(
            reply = dto.reply?.let { commentMapper.toComment(it) },
            rootComment = dto.rootComment?.let { root ->
                commentWithoutRepliesMapper.mapComment(root)
            },
            cursors = mapCursors(dto.cursors),
            commentable = dto.rootComment?.commentable?.let { commentableDto ->
                commentableMapper.mapToCommentable(commentableDto)
            } ?: Commentable(),
        )

    private fun mapCursors(dto: ReplyPreviewCursorsDTO): CommentCursorsBundle =
        CommentCursorsBundle(
            replyCursorPair = mapCursor(dto.reply),
            rootCursorPair = mapCursor(dto.rootComment)
        )

    /**
     * Both cursor ends are handed to CursorPair.of as they arrive in the DTO.
     */
    private fun mapCursor(dto: ReplyPreviewCursorDTO): CursorPair =
        CursorPair.of(before = dto.before, after = dto.after)

}
