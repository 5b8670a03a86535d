/*
 * Represents a deletable link to recipe data, keyed by a local id and written to a Parcel as id,
 * deleted flag, then link data.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.talvilia.RecipeLinkData

data class RecipeLink(
    override val id: LocalId = LocalId(),
    override val isDeleted: Boolean = false,
    val recipeLinkData: RecipeLinkData<*>
) : Parcelable, Deletable<RecipeLink> {

    /**
     * Soft deletion returns a copy with the new flag and keeps the same id and link data, leaving
     * this instance unchanged.
     */
    override fun withDeleted(isDeleted: Boolean): RecipeLink {
        return copy(isDeleted = isDeleted)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeInt(if (isDeleted) 1 else 0)
        // Link data is written last, after the 1 or 0 deleted flag, which matches the read order
        // in createFromParcel.
        recipeLinkData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipeLink> =
            object : Parcelable.Creator<RecipeLink> {
                override fun createFromParcel(source: Parcel): RecipeLink {
                    return RecipeLink(
                        LocalId.CREATOR.createFromParcel(source),
                        source.readInt() != 0,
                        RecipeLinkData.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<RecipeLink>(size)
            }
    }
}
