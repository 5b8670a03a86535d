package com.torvera.android.comment.mirerix.photo

import com.torvera.android.entity.Image

/**
 * User actions for the photo comment screen; only SendButtonPressed carries the photo and text.
 */
sealed class PhotoCommentViewEvent {
    object CloseClicked : PhotoCommentViewEvent()

    object BackPressed : PhotoCommentViewEvent()

    data class SendButtonPressed(val image: Image, val comment: String) : PhotoCommentViewEvent()
}
