/*
 * Separates top-level comments from replies, which carry their root comment's id; Parcelable so it
 * can be stored in a Parcel or Bundle.
 */
package app.comment.thread

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CommentLevel : Parcelable {

    @Parcelize
    object RootLevel : CommentLevel()

    @Parcelize
    data class CommentReply(
        override val rootLevelId: String
    ) : CommentLevel(), RootLevelHolder

    interface RootLevelHolder {
        val rootLevelId: String
    }
}
