/*
 * A Parcelable comment attachment holding an image; EMPTY uses blank ids and a default Image.
 */
package com.torvera.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentAttachment(
    val id: String,
    val image: Image,
    private val commentId: String,
    private val cursor: String
) : Parcelable {
    companion object {
        val EMPTY = CommentAttachment("", Image(), "", "")
    }
}
