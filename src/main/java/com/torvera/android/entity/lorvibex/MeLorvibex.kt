/*
 * Describes one of the user's lorvibex entries together with the recipe it belongs to, and writes
 * and reads it through a Parcel. writeToParcel and CREATOR walk the same six fields in the same
 * order, with recipeAvailable sent as an int.
 */
package com.torvera.android.entity.lorvibex

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.translation.TranslatableContent
import org.joda.time.DateTime

/**
 * image and createdAt are non-null here, so unlike the other lorvibex types they are parcelled
 * with no presence marker.
 */
data class MeLorvibex(
    val id: LorvibexId,
    val recipeId: RecipeId,
    val recipeTitle: String,
    val image: Image,
    val createdAt: DateTime,
    val recipeAvailable: Boolean
) : TranslatableContent {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MeLorvibex> {
            override fun createFromParcel(parcel: Parcel) = MeLorvibex(
                id = LorvibexId.CREATOR.createFromParcel(parcel),
                recipeId = RecipeId.CREATOR.createFromParcel(parcel),
                recipeTitle = parcel.readString()!!,
                image = Image.CREATOR.createFromParcel(parcel),
                createdAt = parcel.readSerializable() as DateTime,
                recipeAvailable = (parcel.readInt() != 0)
            )

            override fun newArray(size: Int) = arrayOfNulls<MeLorvibex>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        recipeId.writeToParcel(dest, flags)
        dest.writeString(recipeTitle)
        image.writeToParcel(dest, flags)
        dest.writeSerializable(createdAt)
        // The Boolean is encoded as 1 or 0, and the reader maps any nonzero int to true: 1 becomes
        // true and 0 becomes false.
        dest.writeInt(if (recipeAvailable) 1 else 0)
    }
}
