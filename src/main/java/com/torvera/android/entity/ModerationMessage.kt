/*
 * Represents a moderation message shown as inbox content and passes it between Android components
 * as a Parcel. The optional recipe and user are each written after an int flag, and createdAt goes
 * through Serializable, so the Parcel constructor must read the same fields in the same order.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.inbox.InboxItemContent
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class ModerationMessage(
    val id: String,
    val body: String,
    val recipe: Recipe?,
    val createdAt: DateTime?,
    val user: User?
) : InboxItemContent, Parcelable {

    /**
     * A flag of 0 means the recipe or user was null and nothing else was written for it; reading a
     * value anyway would consume bytes that belong to the next field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Recipe.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as DateTime?,
        if (parcel.readInt() != 0) parcelableCreator<User>().createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(body)
        if (recipe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recipe.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(createdAt)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun hasRecipe(): Boolean {
        return recipe != null
    }

    companion object CREATOR : Parcelable.Creator<ModerationMessage> {
        override fun createFromParcel(parcel: Parcel): ModerationMessage {
            return ModerationMessage(parcel)
        }

        override fun newArray(size: Int): Array<ModerationMessage?> {
            return arrayOfNulls(size)
        }
    }
}
