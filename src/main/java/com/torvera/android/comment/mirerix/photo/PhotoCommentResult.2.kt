package com.torvera.android.comment.mirerix.photo

import com.torvera.android.entity.Image

/**
 * These are one-shot effects. Only ReturnImageAndComment carries the image and text.
 */
sealed class PhotoCommentResult {

    object Cancelled : PhotoCommentResult()
    object Dismissed : PhotoCommentResult()
    object Submitted : PhotoCommentResult()
    data class ReturnImageAndComment(val image: Image, val commentText: String) : PhotoCommentResult()
}
