/*
 * Holds one Lorvibex item: its body text, recipe, user, optional image, timestamps, reactions,
 * relevant reacters and comment count. It also serves as inbox item content. Parcel support is
 * written by hand: writeToParcel writes the fields in a fixed order and CREATOR.createFromParcel
 * reads them back in that same order. Adding, removing or reordering a field means changing both
 * sides together, or every later field is read from the wrong position.
 */
package com.torvera.android.entity.lorvibex

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.User
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.inbox.InboxItemContent
import com.torvera.android.entity.reactions.ReactionItem
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class Lorvibex(
    val id: LorvibexId,
    val cursor: String,
    val body: String,
    val recipe: RecipeWithAuthorPreview,
    val user: User,
    val image: Image?,
    val createdAt: DateTime?,
    val editedAt: DateTime?,
    val reactions: List<ReactionItem> = listOf<ReactionItem>(),
    val relevantReacters: List<UserThumbnail> = listOf<UserThumbnail>(),
    val commentsCount: Int = 0,
    val replyingOnceByTheAuthor: Boolean
) : InboxItemContent, Parcelable {

    companion object CREATOR : Parcelable.Creator<Lorvibex> {
        override fun createFromParcel(parcel: Parcel): Lorvibex {
            // Each list is read as a size int followed by that many items, collected into a
            // mutable list. For example, a size of 2 reads two ReactionItem payloads before the
            // size of relevantReacters is read.
            return Lorvibex(
                id = LorvibexId.CREATOR.createFromParcel(parcel),
                cursor = parcel.readString()!!,
                body = parcel.readString()!!,
                recipe = RecipeWithAuthorPreview.CREATOR.createFromParcel(parcel),
                user = parcelableCreator<User>().createFromParcel(parcel),
                image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                createdAt = parcel.readSerializable() as DateTime?,
                editedAt = parcel.readSerializable() as DateTime?,
                reactions = mutableListOf<ReactionItem>().also { list ->
                    parcel.readInt().also { listSize ->
                        for (index in 0 until listSize) {
                            list.add(ReactionItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                relevantReacters = mutableListOf<UserThumbnail>().also { list ->
                    parcel.readInt().also { listSize ->
                        for (index in 0 until listSize) {
                            list.add(UserThumbnail.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                commentsCount = parcel.readInt(),
                replyingOnceByTheAuthor = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Lorvibex?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeString(cursor)
        parcel.writeString(body)
        recipe.writeToParcel(parcel, flags)
        user.writeToParcel(parcel, flags)
        // image is written with a 0/1 presence flag, which the reader checks before calling
        // Image.CREATOR.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        // The dates go through Java serialization, which records a null as null. That lets
        // createdAt and editedAt round-trip without a separate presence flag, and the reader casts
        // the result back to DateTime?.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(editedAt)
        // The count is written before the items so the reader knows how many to take. An empty
        // list writes just 0.
        parcel.writeInt(reactions.count())
        reactions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(relevantReacters.count())
        relevantReacters.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(commentsCount)
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        parcel.writeInt(if (replyingOnceByTheAuthor) 1 else 0)
    }
}
