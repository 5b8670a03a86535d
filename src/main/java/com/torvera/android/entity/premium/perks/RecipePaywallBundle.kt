/*
 * Carries a recipe id, an optional SKU, a recipe rank place and a LegacyVia value so they can
 * travel inside an Android Parcel. writeToParcel and CREATOR.createFromParcel work as a pair: both
 * handle the fields in one fixed order. The nullable SKU is preceded by an int presence flag. Both
 * enums are stored by name.
 */
package com.torvera.android.entity.premium.perks

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku

data class RecipePaywallBundle(
    val recipeId: RecipeId,
    val torveraSku: TorveraSku?,
    val recipeRank: ProvenRecipeRank,
    val via: LegacyVia
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written as recipeId, then the SKU flag and optional SKU, then the rank name, then
     * the via name; createFromParcel reads in exactly this order, so a change here must be
     * mirrored there or later fields are misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            recipeId.writeToParcel(dest, flags)

            // 0 marks a missing SKU and 1 a present one; the reader checks this int before
            // deciding whether to build a TorveraSku.
            if (torveraSku == null) {
                writeInt(0)
            } else {
                writeInt(1)
                torveraSku.writeToParcel(dest, flags)
            }

            // Storing the constant name means reordering enum constants is harmless, but renaming
            // one makes valueOf throw when an older parcel is read.
            writeString(recipeRank.name)
            writeString(via.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipePaywallBundle> =
            object : Parcelable.Creator<RecipePaywallBundle> {
                override fun createFromParcel(parcel: Parcel): RecipePaywallBundle =
                    with(parcel) {
                        RecipePaywallBundle(
                            recipeId = RecipeId.CREATOR.createFromParcel(this),
                            torveraSku = if (readInt() == 0) {
                                null
                            } else {
                                TorveraSku.CREATOR.createFromParcel(this)
                            },
                            recipeRank = ProvenRecipeRank.valueOf(readString()!!),
                            via = LegacyVia.valueOf(readString()!!)
                        )
                    }

                override fun newArray(size: Int) = arrayOfNulls<RecipePaywallBundle?>(size)
            }
    }
}
