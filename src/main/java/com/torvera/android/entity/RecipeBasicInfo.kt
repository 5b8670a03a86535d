/*
 * Holds a recipe's summary fields (id, title, optional image, ingredients and author) and writes
 * them to a Parcel in declaration order, which createFromParcel reads back in the same sequence.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId

data class RecipeBasicInfo(
    val id: RecipeId,
    val title: String,
    val image: Image?,
    val ingredients: List<Ingredient>,
    val user: UserThumbnail
) : Parcelable {
    /** The recipe's author (the recipe header's name and picture). */
    val author: UserThumbnail get() = user

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeString(title)
        // The optional image is written as a 1 or 0 presence flag, followed by the image only when
        // it exists, and the reader checks the flag before creating one.
        image.let {
            parcel.writeInt(if (it != null) 1 else 0)
            it?.writeToParcel(parcel, flags)
        }
        ingredients.let {
            // The ingredient list is prefixed with its count: two ingredients write 2 and then
            // each ingredient in order, and the reader loops that many times.
            parcel.writeInt(it.size)
            it.forEach { ingredient ->
                ingredient.writeToParcel(parcel, flags)
            }
        }
        user.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeBasicInfo> = object : Parcelable.Creator<RecipeBasicInfo> {
            override fun createFromParcel(source: Parcel): RecipeBasicInfo = RecipeBasicInfo(
                RecipeId.CREATOR.createFromParcel(source),
                source.readString()!!,
                if (source.readInt() != 0) Image.CREATOR.createFromParcel(source) else null,
                source.readInt().let { size ->
                    ArrayList<Ingredient>(size).apply {
                        // Reads exactly size entries into a list preallocated to that capacity, so
                        // a count of 0 gives an empty list.
                        repeat(size) {
                            add(Ingredient.CREATOR.createFromParcel(source))
                        }
                    }
                },
                UserThumbnail.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<RecipeBasicInfo?> = arrayOfNulls(size)
        }
    }
}
