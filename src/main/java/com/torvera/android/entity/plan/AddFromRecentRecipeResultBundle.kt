/*
 * Parcelable result that pairs a plan date with a recipe id and is flattened by hand. The date
 * travels as its ISO string through toString and LocalDate.parse. The recipe id is handed to
 * RecipeId's own parcel read and write.
 */
package com.torvera.android.entity.plan

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import kotlinx.datetime.LocalDate

data class AddFromRecentRecipeResultBundle(
    val planDate: LocalDate,
    val recipeId: RecipeId,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddFromRecentRecipeResultBundle> {
            // Reads in the same order writeToParcel writes: the date string first, then the recipe
            // id. A null date string throws at the !!.
            override fun createFromParcel(parcel: Parcel): AddFromRecentRecipeResultBundle {
                return AddFromRecentRecipeResultBundle(
                    LocalDate.parse(parcel.readString()!!),
                    RecipeId.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AddFromRecentRecipeResultBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must stay in step with createFromParcel, or the date and id will be
     * misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(planDate.toString())
        recipeId.writeToParcel(dest, flags)
    }
}
