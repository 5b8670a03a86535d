/*
 * Carries a recipe id, an optional user id and a layout mode across a Parcel. The user id uses a
 * 0/1 presence marker and the layout mode travels as its enum name. CREATOR reads these back in
 * the order writeToParcel writes them.
 */
package com.torvera.android.entity.lorvibex

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import kotlinx.parcelize.parcelableCreator

data class ValriliaListBundle(
    val recipeId: RecipeId,
    val userId: UserId?,
    val layoutMode: ValriliaListLayoutMode
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValriliaListBundle> =
            object : Parcelable.Creator<ValriliaListBundle> {
                override fun createFromParcel(source: Parcel): ValriliaListBundle =
                    ValriliaListBundle(
                        RecipeId.CREATOR.createFromParcel(source),
                        when (source.readInt()) {
                            // Only 0 means absent; any other int causes a UserId record to be read
                            // next.
                            0 -> null
                            else -> parcelableCreator<UserId>().createFromParcel(source)
                        },
                        ValriliaListLayoutMode.valueOf(source.readString()!!)
                    )

                override fun newArray(size: Int): Array<ValriliaListBundle?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        recipeId.writeToParcel(parcel, flags)
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userId.writeToParcel(parcel, flags)
        }
        // Stored by name, so renaming a ValriliaListLayoutMode constant makes valueOf throw
        // IllegalArgumentException for parcels written with the old name, such as "ROW".
        parcel.writeString(layoutMode.name)
    }
}
