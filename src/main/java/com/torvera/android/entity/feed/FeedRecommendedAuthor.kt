/*
 * Carries one recommended author and their recipes across a Parcel, and is nested inside
 * FeedRecommendedAuthors. The layout is the user, then the recipe count, then each recipe.
 * createFromParcel consumes those values in that same order, so the write and read sides must
 * change together.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.User
import kotlinx.parcelize.parcelableCreator

/**
 * A [FeedRecommendedAuthor] object is an entity that is a part of [FeedRecommendedAuthors].
 * In short, a [FeedRecommendedAuthor] is an author along with a list of their recipes.
 *
 */
data class FeedRecommendedAuthor(
    val user: User,
    val recipes: List<FeedRecipe>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)
        // The count is written before the recipes so that the reader knows where this author's
        // data ends and the next author begins in a shared parcel.
        dest.writeInt(this.recipes.size)

        recipes.forEach { recipe ->
            recipe.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedRecommendedAuthor> {
            override fun createFromParcel(source: Parcel): FeedRecommendedAuthor {
                // The User comes from the creator that kotlinx.parcelize provides for it, matching
                // the user's own writeToParcel above.
                val user = parcelableCreator<User>().createFromParcel(source)
                val recipesSize = source.readInt()
                val recipes = mutableListOf<FeedRecipe>()
                for (index in 0 until recipesSize) {
                    recipes.add(FeedRecipe.CREATOR.createFromParcel(source))
                }

                return FeedRecommendedAuthor(user, recipes)
            }

            override fun newArray(size: Int): Array<FeedRecommendedAuthor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
