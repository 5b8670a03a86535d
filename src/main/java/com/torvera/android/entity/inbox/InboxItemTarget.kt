/*
 * Carries the item an inbox entry points at, such as a comment with its author, attachments and
 * labels, and moves it across Android process or component boundaries as a Parcel. writeToParcel
 * flattens every field in one fixed order, and Creator.createFromParcel reads them back in that
 * same order, so the two methods must change together. Optional nested objects are preceded by a
 * 1/0 presence int and lists by their element count. Enums travel as their constant names and the
 * timestamp as a Serializable.
 */
package com.torvera.android.entity.inbox

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.CommentClickAction
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Image
import com.torvera.android.entity.TargetAttachment
import com.torvera.android.entity.User
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class InboxItemTarget(
    private var id: String? = "",
    private val type: String? = null,
    private val isDeleted: Boolean = false,
    private val user: User? = null,
    private val image: Image? = null,
    private var body: String,
    private var createdAt: DateTime?,
    private val href: String? = null,
    private val isRoot: Boolean = false,
    private val oneOnOne: Boolean = false,
    private val owner: User? = null,
    private val members: List<User> = listOf(),
    private var cursor: String,
    private val commentableId: String = "",
    private var commentableType: CommentableType = CommentableType.UNKNOWN,
    private var attachments: List<TargetAttachment> = listOf(),
    private val clickAction: CommentClickAction = CommentClickAction.UNKNOWN,
    private val label: CommentLabel
) : InboxItemContent, Parcelable {

    companion object {
        /**
         * Exposed as a static field because Android finds a Parcelable's creator by reflection
         * under the name CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InboxItemTarget> = Creator()
    }

    class Creator : Parcelable.Creator<InboxItemTarget> {
        override fun newArray(size: Int): Array<InboxItemTarget?> = arrayOfNulls(size)

        /**
         * Each read consumes the next value the writer emitted, so reading one field out of order
         * shifts every later read and can throw or yield wrong values.
         */
        override fun createFromParcel(source: Parcel): InboxItemTarget {
            val id = source.readString()
            val type = source.readString()
            val isDeleted = source.readInt() != 0
            // A nonzero flag means the user's own fields follow at once; zero means nothing was
            // written for the user.
            val hasUser: Boolean = source.readInt() != 0
            val user = if (hasUser) parcelableCreator<User>().createFromParcel(source) else null
            val hasImage: Boolean = source.readInt() != 0
            val image = if (hasImage) Image.CREATOR.createFromParcel(source) else null
            val body = source.readString()
            val createdAt = source.readSerializable() as DateTime?
            val href = source.readString()
            val isRoot = source.readInt() != 0
            val oneOnOne = source.readInt() != 0
            val hasOwner: Boolean = source.readInt() != 0
            val owner = if (hasOwner) parcelableCreator<User>().createFromParcel(source) else null
            // The count tells how many User records follow in a row, e.g. 3 reads three of them; 0
            // gives an empty list.
            val memberCount = source.readInt()
            val members = buildList {
                repeat(memberCount) {
                    add(parcelableCreator<User>().createFromParcel(source))
                }
            }
            val cursor = source.readString()
            val commentableId = source.readString()
            // The enum is restored by constant name, and valueOf throws if the name matches no
            // constant, so a renamed constant must match on both sides.
            val commentableType = CommentableType.valueOf(source.readString()!!)
            val attachmentCount = source.readInt()
            val attachments = buildList {
                repeat(attachmentCount) {
                    add(TargetAttachment.CREATOR.createFromParcel(source))
                }
            }
            val clickAction = CommentClickAction.valueOf(source.readString()!!)
            val label = CommentLabel.valueOf(source.readString()!!)

            // The !! on body, cursor and commentableId rely on the writer having stored these
            // non-null properties, so they do not read back as null here.
            return InboxItemTarget(
                id = id,
                type = type,
                isDeleted = isDeleted,
                user = user,
                image = image,
                body = body!!,
                createdAt = createdAt,
                href = href,
                isRoot = isRoot,
                oneOnOne = oneOnOne,
                owner = owner,
                members = members,
                cursor = cursor!!,
                commentableId = commentableId!!,
                commentableType = commentableType,
                attachments = attachments,
                clickAction = clickAction,
                label = label
            )
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeInt((if (isDeleted) 1 else 0))
        dest.writeInt(if (user != null) 1 else 0)
        user?.writeToParcel(dest, flags)
        dest.writeInt(if (image != null) 1 else 0)
        image?.writeToParcel(dest, flags)
        dest.writeString(body)
        // Joda DateTime is Serializable, and a null createdAt is written and read back as null.
        dest.writeSerializable(createdAt)
        dest.writeString(href)
        dest.writeInt(if (isRoot) 1 else 0)
        dest.writeInt(if (oneOnOne) 1 else 0)
        dest.writeInt(if (owner != null) 1 else 0)
        owner?.writeToParcel(dest, flags)
        // The count goes first so the reader knows how many User records to read before cursor.
        dest.writeInt(members.count())
        members.forEach { user ->
            user.writeToParcel(dest, flags)
        }
        dest.writeString(cursor)
        dest.writeString(commentableId)
        dest.writeString(commentableType.name)
        dest.writeInt(attachments.count())
        attachments.forEach { attachment: TargetAttachment ->
            attachment.writeToParcel(dest, flags)
        }
        dest.writeString(clickAction.name)
        dest.writeString(label.name)
    }

    enum class CommentableType {
        RECIPE,
        UNKNOWN
    }
}
