/*
 * Carries the fields of one comment push notification and moves them across Android Parcel
 * boundaries. writeToParcel and the Parcel constructor must visit the fields in the same order,
 * because a Parcel stores no field names. CREATOR hands each incoming parcel to that constructor.
 * createCommentTarget and createRootCommentTarget turn the data into CommentTarget values, and
 * both return one only when a cursor is present.
 */
package comment.notification

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.CommentableModelType

data class CommentNotificationData(
    val notificationId: Int,
    val summaryId: Int?,
    val title: String,
    val body: String,
    val commentId: String,
    var commentBody: String,
    val groupkey: String?,
    val isForeground: Boolean,
    val triggerAction: String,
    val attachmentUrl: String?,
    val largeIconImageUrl: String,
    val readResourceId: String,
    val cursor: String?,
    val attachmentCursor: String?,
    val commentableId: String,
    val isReply: Boolean,
    val userName: String,
    val rootGroupKey: String,
    val commentLabel: CommentLabel,
    val commentableType: CommentableModelType,
    val torveraId: String,
    val rootCommentId: String?
) : Parcelable {
    /**
     * Returns null when cursor is absent. Otherwise the target's type follows isReply, so isReply
     * true gives COMMENT_REPLY and false gives ROOT_COMMENT.
     */
    fun createCommentTarget(): CommentTarget? {
        return cursor?.let {
            CommentTarget(
                id = commentId,
                isReply = isReply,
                cursor = it,
                userName = userName,
                type = if (isReply) CommentTarget.Type.COMMENT_REPLY else CommentTarget.Type.ROOT_COMMENT,
                torveraId = torveraId
            )
        }
    }

    /**
     * Points at the thread's root comment, using rootCommentId when present and commentId
     * otherwise. The target is always typed ROOT_COMMENT with isReply false, and is null when
     * cursor is absent.
     */
    fun createRootCommentTarget(): CommentTarget? {
        return cursor?.let {
            CommentTarget(
                id = rootCommentId ?: commentId,
                isReply = false,
                cursor = it,
                userName = userName,
                type = CommentTarget.Type.ROOT_COMMENT,
                torveraId = torveraId
            )
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, so moving one read shifts every
     * later field. Non-null fields use !!, so a missing string throws. valueOf also throws on an
     * enum name it does not know.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        CommentLabel.valueOf(parcel.readString()!!),
        CommentableModelType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(notificationId)
        // A presence flag precedes the optional summary id
        if (summaryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(summaryId)
        }
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(commentId)
        parcel.writeString(commentBody)
        parcel.writeString(groupkey)
        // Encoded as 1 or 0 so that the != 0 check on read restores it.
        parcel.writeInt(if (isForeground) 1 else 0)
        parcel.writeString(triggerAction)
        parcel.writeString(attachmentUrl)
        parcel.writeString(largeIconImageUrl)
        parcel.writeString(readResourceId)
        parcel.writeString(cursor)
        parcel.writeString(attachmentCursor)
        parcel.writeString(commentableId)
        parcel.writeInt(if (isReply) 1 else 0)
        parcel.writeString(userName)
        parcel.writeString(rootGroupKey)
        parcel.writeString(commentLabel.name)
        parcel.writeString(commentableType.name)
        parcel.writeString(torveraId)
        parcel.writeString(rootCommentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentNotificationData> {
        override fun createFromParcel(parcel: Parcel): CommentNotificationData {
            return CommentNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<CommentNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
