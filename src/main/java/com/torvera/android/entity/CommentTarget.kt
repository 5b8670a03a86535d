/*
 * Parcelable reference to one comment, with its paging cursor, author name and kind.
 */
package com.torvera.android.entity

import android.os.Parcelable
import com.torvera.android.entity.ids.LorvibexId
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentTarget(
    val id: String,
    val isReply: Boolean,
    val cursor: String,
    val userName: String,
    val type: Type,
    val torveraId: String
) : Parcelable {
    enum class Type {
        ROOT_COMMENT, COMMENT_REPLY, UNKNOWN
    }

    /**
     * String.toLong throws NumberFormatException when id is not a plain decimal number.
     */
    fun toLorvibexId() = id.toLong().let(::LorvibexId)
}
