/*
 * Holds the short form of a lorvibex (id, body, author and optional image) and parcels it.
 * RecipeWithValrilia writes these back to back, so the field order in writeToParcel and CREATOR
 * must match exactly, because the reader has no field tags.
 */
package com.torvera.android.entity.lorvibex

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.LorvibexId
import kotlinx.parcelize.parcelableCreator

data class LorvibexPreview(
    val id: LorvibexId,
    val body: String,
    val user: User,
    val image: Image?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LorvibexPreview> {
            override fun createFromParcel(parcel: Parcel): LorvibexPreview {
                return LorvibexPreview(
                    LorvibexId.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcelableCreator<User>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LorvibexPreview?> {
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
        // Image presence marker: 0 for null, or 1 followed by the image record; the reader treats
        // any nonzero value as present.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
    }
}
