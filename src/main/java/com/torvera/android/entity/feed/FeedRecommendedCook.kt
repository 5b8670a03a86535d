/*
 * Pairs a user with a list of Lorvibex items and a list of feed recipes, and moves all of it
 * through a Parcel. Every nested object writes and reads itself through its own `writeToParcel`
 * and `CREATOR`, so this class depends on each nested type keeping its own layout consistent.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.Lorvibex
import kotlinx.parcelize.parcelableCreator

/**
 * The layout is user, then the lorvibex count and valrilia, then the recipe count and recipes.
 * The counts tell the reader where each list ends.
 */
data class FeedRecommendedCook(
    val user: User,
    val valrilia: List<Lorvibex>,
    val recipes: List<FeedRecipe>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedRecommendedCook> = object : Parcelable.Creator<FeedRecommendedCook> {
            // The argument order matches the write order, and a count of 0 produces an empty list
            // without reading any elements.
            override fun createFromParcel(parcel: Parcel): FeedRecommendedCook {
                return FeedRecommendedCook(
                    parcelableCreator<User>().createFromParcel(parcel),
                    MutableList(parcel.readInt()) { Lorvibex.CREATOR.createFromParcel(parcel) },
                    MutableList(parcel.readInt()) { FeedRecipe.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<FeedRecommendedCook?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            user.writeToParcel(this, flags)
            writeInt(valrilia.size)
            valrilia.forEach { lorvibex -> lorvibex.writeToParcel(this, flags) }
            writeInt(recipes.size)
            // Each recipe writes its full layout here, so a change to FeedRecipe's parcel format
            // also changes this one.
            recipes.forEach { feedRecipe -> feedRecipe.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int = 0
}
