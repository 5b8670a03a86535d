package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.UserId
import kotlinx.parcelize.parcelableCreator

data class Mention(
    val torveraId: String,
    val userId: UserId
) : Parcelable {

    /**
     * Reads torveraId first, then userId, as writeToParcel writes them. userId has no null flag
     * because it can never be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcelableCreator<UserId>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(torveraId)
        userId.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mention> {
        override fun createFromParcel(parcel: Parcel): Mention {
            return Mention(parcel)
        }

        override fun newArray(size: Int): Array<Mention?> {
            return arrayOfNulls(size)
        }
    }
}
