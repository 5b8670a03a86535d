/*
 * Holds an ingredient's id, name and optional image, and moves them through an Android Parcel. The
 * id and image are written by calling their own writeToParcel into the same parcel. A leading int
 * flag records whether an image follows. Reading must follow the same order.
 */
package com.torvera.android.entity.ingredient

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image

data class IngredientPreview(
    val id: IngredientId,
    val name: String,
    val image: Image?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IngredientPreview> {
            override fun createFromParcel(parcel: Parcel): IngredientPreview {
                // Fields are read in the order writeToParcel wrote them: id, then name, then the
                // image flag, then the image if the flag is set.
                return IngredientPreview(
                    IngredientId.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    // 0 marks an absent image, anything else a written one
                    if (parcel.readInt() != 0) {
                        Image.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<IngredientPreview>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeString(name)
        // The flag goes first so the reader knows whether any image bytes follow before it reads
        // them.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
    }
}
