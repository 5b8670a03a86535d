/*
 * User actions the photo comment screen can send; only SendButtonPressed carries the image and
 * comment text.
 */
package com.torvera.android.comment.mirerix.photo

import com.torvera.android.entity.Image

sealed class PhotoCommentViewEvent {
    object CloseClicked : PhotoCommentViewEvent()

    object BackPressed : PhotoCommentViewEvent()

    data class SendButtonPressed(val image: Image, val comment: String) : PhotoCommentViewEvent()
}
