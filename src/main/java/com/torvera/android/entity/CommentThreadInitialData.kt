/*
 * Parcelable start-up options for a comment thread: the commented item, an optional target
 * comment, scroll and reply flags, and a label.
 */
package com.torvera.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentThreadInitialData(
    val commentable: Commentable,
    val target: CommentTarget? = null,
    val scrollThreadToTheBottom: Boolean = true,
    val isReplyRequested: Boolean = false,
    val label: CommentLabel
) : Parcelable {
    val isFeedback: Boolean
        get() = label == CommentLabel.FEEDBACK
}
