/*
 * ImageChooserData carries an image URI, a comment, a recipe author id and a recipe id across a
 * Parcel. Each nullable id is written after an int marker, 1 when present and 0 when absent,
 * followed by the id's own parcel data. createFromParcel reads the same sequence back, so
 * writeToParcel and createFromParcel must change together.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import kotlinx.parcelize.parcelableCreator

class ImageChooserData constructor(
    val imageUri: String? = null,
    val comment: String? = null,
    val recipeAuthorUserId: UserId? = UserId(),
    val recipeId: RecipeId? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is imageUri, comment, then a marker and the author id, then a marker and the
     * recipe id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUri)
        dest.writeString(comment)
        recipeAuthorUserId?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        recipeId?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<ImageChooserData> {
            override fun createFromParcel(parcel: Parcel): ImageChooserData {
                return ImageChooserData(
                    imageUri = parcel.readString(),
                    comment = parcel.readString(),
                    recipeAuthorUserId = if (parcel.readInt() == 0) null else parcelableCreator<UserId>().createFromParcel(parcel),
                    recipeId = if (parcel.readInt() == 0) null else RecipeId.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ImageChooserData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
