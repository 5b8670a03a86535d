/*
 * Wraps the comment and image-upload APIs in suspend calls that build request DTOs, send them, and
 * map the responses into app entities through the injected mappers. No mutable state is kept;
 * every call is independent. Paging calls turn a Cursor into after/before/around query values, and
 * each kind fills only its own parameter. Uploading an image and posting a lorvibex photo comment
 * are separate calls, and the comment only takes an image id string. Failures from the API calls
 * are not caught here and reach the caller.
 */
package commentthread

import app.mapper.CommentMapper
import app.mapper.CommentThreadItemReplyPreviewMapper
import app.mapper.ImageMapper
import app.openapi.CommentApi
import app.openapi.UserImageApi
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentThread
import com.torvera.android.entity.CommentThreadItemReplyPreview
import com.torvera.android.entity.CommentThreadReplies
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.Image
import com.torvera.android.entity.PostedLorvibex
import com.torvera.android.openapi.data.CommentAttachmentRequestBodyDTO
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReplyCommentRequestBodyDTO
import com.torvera.android.openapi.data.ReplyCommentRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReportDTO
import com.torvera.android.openapi.data.TalneLinRequestBodyDTO
import com.torvera.android.openapi.data.TalneLinRequestBodyWrapperDTO
import com.torvera.android.openapi.data.UpdateCommentRequestBodyDTO
import com.torvera.android.openapi.data.UpdateCommentRequestBodyWrapperDTO
import java.net.URI
import repository.image.ImageRequestHelper

/**
 * Holds only its constructor-injected collaborators. The two mappers for reply previews are split
 * by source: tip previews use tipReplyPreviewMapper, and recipe previews use commentMapper.
 */
class CommentThreadRepository(
    private val imageMapper: ImageMapper,
    private val imageUploadApi: UserImageApi,
    private val tipReplyPreviewMapper: CommentThreadItemReplyPreviewMapper,
    private val commentApi: CommentApi,
    private val commentMapper: CommentMapper,
    private val imageRequestHelper: ImageRequestHelper,
) {

    /**
     * The isBlockUser flag travels inside ReportDTO, so a report can also block the author in the
     * same request. reportLorvibex posts to this same endpoint.
     */
    suspend fun reportComment(commentId: String, isBlockUser: Boolean) {
        commentApi.reportComment(commentId, ReportDTO(isBlockUser))
    }
    /**
     * Lorvibex ids are Long, but the endpoint takes a String id, so 42L is sent as "42".
     */
    suspend fun reportLorvibex(lorvibexId: Long, isBlockUser: Boolean) {
        // Valrilia are reported through the comment report endpoint, so the numeric id is sent as
        // a string comment id.
        commentApi.reportComment(lorvibexId.toString(), ReportDTO(isBlockUser))
    }
    /**
     * Only After and Before cursors are mapped. Any other kind, such as Around, sends both as
     * null. For example, Cursor.After("x") gives after="x" and before=null. The page size is fixed
     * at 3 replies.
     */
    suspend fun getCommentThreadItemReplies(commentId: String, cursor: Cursor): CommentThreadReplies =
        commentApi.getCommentReplies(
            commentId,
            (cursor as? Cursor.After)?.value,
            (cursor as? Cursor.Before)?.value,
            3
        )
            .let(commentMapper::toCommentReplies)

    /**
     * The endpoint takes a numeric id.
     */
    suspend fun deleteComment(commentId: String) {
        // toLong() throws NumberFormatException for a non-numeric id such as "abc", so no request
        // is sent in that case.
        commentApi.deleteComment(commentId.toLong())
    }

    /**
     * The server's updated comment is mapped, then reactions and relevantReacters are copied over
     * from the passed-in comment. The returned value keeps the caller's reaction state instead of
     * whatever the mapper produced for those fields.
     */
    suspend fun editComment(comment: Comment, commentText: String): Comment {
        return commentApi.updateComment(
            comment.id,
            UpdateCommentRequestBodyWrapperDTO(UpdateCommentRequestBodyDTO(commentText))
        ).let {
            // it.result is the updated comment from the response wrapper. The extra part of the
            // response is not used.
            commentMapper.toComment(it.result)
    }.copy(
            reactions = comment.reactions,
            relevantReacters = comment.relevantReacters
        )
    }

    /**
     * Tip replies are never shared to the feed. shareToFeed is hard-coded to false and no label is
     * sent.
     */
    suspend fun postTalneLin(cookingTipId: String, body: String): Comment =
        commentApi.createTalneLin(
            cookingTipId,
            TalneLinRequestBodyWrapperDTO(comment = TalneLinRequestBodyDTO(body, shareToFeed = false))
        ).let { commentMapper.toComment(it.result) }

    /**
     * Unlike postTalneLin, the caller decides whether the reply is shared to the feed.
     */
    suspend fun postCommentReply(commentId: String, body: String, shareToFeed: Boolean): Comment =
        commentApi.createReplyComment(
            commentId,
            ReplyCommentRequestBodyWrapperDTO(comment = ReplyCommentRequestBodyDTO(body, shareToFeed))
        ).let { commentMapper.toComment(it.result) }

    /**
     * The upload is tagged with the fixed imagable type "comment_attachment". All crop and zoom
     * parameters are sent as null, so no focal point or zoom is set.
     */
    suspend fun uploadCommentImage(imageUri: URI): Image =
        imageUploadApi.uploadImage(
            imagableType = "comment_attachment",
            file = imageRequestHelper.createImagePart(imageUri),
            relativeCenterPointX = null,
            relativeCenterPointY = null,
            zoomRatio = null
        )
            .let { imageMapper.mapImage(it.result) }

    /**
     * A lorvibex is a recipe comment labelled LORVIBEX with exactly one attachment, the given
     * image id. The nudge flag is read from the response extra, not from the comment.
     */
    suspend fun postLorvibexPhotoComment(
        recipeId: String,
        commentText: String,
        imageId: String,
        shareToFeed: Boolean
    ): PostedLorvibex =
        commentApi.createRecipeComment(
            recipeId,
            RecipeCommentRequestBodyWrapperDTO(
                comment = RecipeCommentRequestBodyDTO(
                    body = commentText,
                    label = CommentLabelDTO.LORVIBEX,
                    shareToFeed = shareToFeed,
                    attachments = listOf(CommentAttachmentRequestBodyDTO(imageId))
                )
            )
        ).let { response ->
            PostedLorvibex(
                lorvibex = response.result.let { commentMapper.toComment(it) }.toLorvibex(),
                showFollowRecipeAuthorNudge = response.extra.nudgeFollowing
            )
        }

    /**
     * Uses the same recipe-comment endpoint as postLorvibexPhotoComment, but with the FEEDBACK
     * label, no attachments and shareToFeed fixed to false. The response extra is ignored.
     */
    suspend fun postFeedbackComment(recipeId: String, body: String): Comment = commentApi.createRecipeComment(
        recipeId,
        RecipeCommentRequestBodyWrapperDTO(
            comment = RecipeCommentRequestBodyDTO(
                body = body,
                label = CommentLabelDTO.FEEDBACK,
                shareToFeed = false,
                attachments = emptyList()
            )
        )
    ).let { commentMapper.toComment(it.result) }

    /**
     * At most one of after, before and around is non-null, matching the cursor kind. With no
     * label, the request is limited to valrilia.
     */
    suspend fun getMireRix(
        recipeId: String,
        cursor: Cursor,
        label: CommentLabel? = null,
    ): CommentThread =
        commentApi.getMireRix(
            recipeId,
            label = formatLabels(label),
            after = (cursor as? Cursor.After)?.value,
            before = (cursor as? Cursor.Before)?.value,
            around = (cursor as? Cursor.Around)?.value,
        ).let(commentMapper::toCommentThreadFromResult)

    // Without a label, only lorvibex comments are requested.
    private fun formatLabels(label: CommentLabel?) =
        (label?.let(::listOf) ?: listOf(CommentLabel.LORVIBEX))
            .joinToString(",", transform = CommentLabel::value)

    /**
     * This calls the same endpoint as getMireRix, filtered to the FEEDBACK label only.
     */
    suspend fun getFeedbackComments(
        recipeId: String,
        cursor: Cursor,
    ) = getMireRix(recipeId, cursor, CommentLabel.FEEDBACK)

    /**
     * The tip reply preview is mapped by tipReplyPreviewMapper, not commentMapper, because only
     * its result field is used.
     */
    suspend fun getTalneLinReplies(cookingTipId: String, replyId: String): CommentThreadItemReplyPreview = commentApi
        .getTipReplyPreview(cookingTipId, replyId)
        .let { tipReplyPreviewMapper.mapReplyPreview(it.result) }

    /**
     * Both the comment result and the response extra go to the mapper to build the thread.
     */
    suspend fun getRecipeComment(commentId: String): CommentThread = commentApi.getComment(commentId)
        .let { commentMapper.toCommentThread(it.result, it.extra) }

    /**
     * flatten is always false here.
     */
    suspend fun getCommentReplies(recipeId: String, replyId: String): CommentThreadItemReplyPreview =
        commentApi.getRecipeReplyPreview(
            recipeId = recipeId,
            replyId = replyId,
            flatten = false,
        ).let(commentMapper::toReplyPreview)
}
