package com.torvera.android.comment.mirerix.photo

import com.torvera.android.entity.Image

/**
 * Outcome of the photo comment screen, as one-shot effects; only ReturnImageAndComment carries
 * the image and text.
 */
sealed class PhotoCommentResult {
    object Submitted : PhotoCommentResult()

    object Cancelled : PhotoCommentResult()

    object Dismissed : PhotoCommentResult()

    data class ReturnImageAndComment(val image: Image, val commentText: String) : PhotoCommentResult()
}
