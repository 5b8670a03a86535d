/*
 * Parcels a recipe preview together with its author's thumbnail, country and language. Fields are
 * written in a fixed sequence, and the creator must read that same sequence. A 0 or 1 int flag
 * before the image marks whether an Image record follows. User, country and language come after
 * the image block, so the flag must be consumed first.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId

data class RecipeWithAuthorPreview(
    val id: RecipeId,
    val title: String,
    val image: Image?,
    val user: UserThumbnail,
    val country: String,
    val language: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            id.writeToParcel(this, flags)
            writeString(title)
            // Writes 0 for a missing image, or 1 followed by the Image's own data.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(this, flags)
            }

            user.writeToParcel(this, flags)
            writeString(country)
            writeString(language)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeWithAuthorPreview> =
            object : Parcelable.Creator<RecipeWithAuthorPreview> {
                override fun createFromParcel(parcel: Parcel): RecipeWithAuthorPreview {
                    with(parcel) {
                        // Kotlin evaluates these named arguments in the order written, which
                        // matches the write order: id, title, image flag, user, country, language.
                        return RecipeWithAuthorPreview(
                            id = RecipeId.CREATOR.createFromParcel(this),
                            title = readString()!!,
                            image = if (readInt() == 0) {
                                null
                            } else {
                                Image.CREATOR.createFromParcel(this)
                            },
                            user = UserThumbnail.CREATOR.createFromParcel(this),
                            country = readString()!!,
                            language = readString()!!
                        )
                    }
                }

                override fun newArray(size: Int): Array<RecipeWithAuthorPreview?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
