/*
 * Carries one user and their recipes across a Parcel. writeToParcel writes the user, then the
 * recipe count, then each recipe, and CREATOR reads them back in exactly that order, so any change
 * to one side must be mirrored in the other or later fields will be misread.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.User
import kotlinx.parcelize.parcelableCreator

/**
 * An [AuthorSuggestion] is a User with a list of their Recipes.
 *
 */
data class AuthorSuggestion(
    val user: User,
    val recipes: List<FeedRecipe>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)
        // The count tells createFromParcel how many FeedRecipe entries follow, and a count of 0
        // rebuilds an empty list.
        dest.writeInt(recipes.size)
        recipes.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthorSuggestion> {
            override fun createFromParcel(source: Parcel): AuthorSuggestion {
                val user = parcelableCreator<User>().createFromParcel(source)
                val recipesSize = source.readInt()
                val recipes = mutableListOf<FeedRecipe>()
                for (index in 0 until recipesSize) {
                    recipes.add(FeedRecipe.CREATOR.createFromParcel(source))
                }
                return AuthorSuggestion(user, recipes)
            }

            override fun newArray(size: Int): Array<AuthorSuggestion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
