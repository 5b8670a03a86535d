/*
 * Holds a lorvibex from a deleted recipe as inbox content and moves it across a Parcel field by
 * field. writeToParcel emits the id, body and user, then a presence marker and the optional image,
 * then both timestamps as serializable values. CREATOR reads them in exactly the same order, so
 * reordering either side breaks the other.
 */
package com.torvera.android.entity.lorvibex

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.inbox.InboxItemContent
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class DeletedRecipeLorvibex(
    val id: LorvibexId,
    val body: String,
    val user: User,
    val image: Image?,
    val createdAt: DateTime?,
    val editedAt: DateTime?
) : InboxItemContent, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeletedRecipeLorvibex> {
            override fun createFromParcel(parcel: Parcel): DeletedRecipeLorvibex {
                return DeletedRecipeLorvibex(
                    LorvibexId.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcelableCreator<User>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as DateTime?,
                    parcel.readSerializable() as DateTime?
                )
            }

            override fun newArray(size: Int): Array<DeletedRecipeLorvibex?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        dest.writeString(body)
        user.writeToParcel(dest, flags)
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        // A null timestamp passes through writeSerializable and comes back as null through the
        // nullable cast, so it needs no marker.
        dest.writeSerializable(createdAt)
        dest.writeSerializable(editedAt)
    }
}
