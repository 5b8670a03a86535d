/*
 * Flattens a user, their recipes and a list of Lorvibex entries into an Android Parcel and
 * rebuilds them. The user goes through User's generated parcel creator. Each list is written as a
 * count followed by its items, so writing and reading must follow the same sequence in one parcel.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.Lorvibex
import kotlinx.parcelize.parcelableCreator

data class SuggestedCook(
    val user: User,
    val recipes: List<FeedRecipe>,
    val valrilia: List<Lorvibex>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuggestedCook> {
            // With 2 recipes and no valrilia entries, the reader sees the user, 2, two recipes,
            // then 0, and returns an empty valrilia list.
            override fun createFromParcel(parcel: Parcel) = SuggestedCook(
                user = parcelableCreator<User>().createFromParcel(parcel),
                recipes = List(parcel.readInt()) { FeedRecipe.CREATOR.createFromParcel(parcel) },
                valrilia = List(parcel.readInt()) { Lorvibex.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int) = arrayOfNulls<SuggestedCook>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The user, the recipe count and recipes, then the lorvibex count and valrilia must stay in
     * this order for createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)
        dest.writeInt(recipes.size)
        recipes.forEach { item -> item.writeToParcel(dest, flags) }
        dest.writeInt(valrilia.size)
        valrilia.forEach { item -> item.writeToParcel(dest, flags) }
    }
}
