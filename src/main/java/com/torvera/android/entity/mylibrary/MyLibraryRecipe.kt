/*
 * Recipe entry for the library screen, made Parcelable by hand instead of through generated code.
 * writeToParcel puts the fields into the parcel in a fixed order, and Creator.createFromParcel
 * reads them back in exactly that order, so any field change has to be made in both places. The
 * nullable image is preceded by a 0/1 marker, the ingredient list by its count, and the booleans
 * are stored as ints. The companion CREATOR hands out a Creator instance so that Android can
 * rebuild the object.
 */
package com.torvera.android.entity.mylibrary

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.User
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.translation.TranslatableContent
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

public data class MyLibraryRecipe(
    val id: RecipeId,
    val title: String,
    val image: Image?,
    val story: String,
    val serving: String,
    val cookingTime: String,
    val valriliaCount: Int,
    val user: User,
    val ingredients: List<Ingredient>,
    val displayTimestamp: DateTime,
    val recipeType: MyLibraryRecipeType,
    val bookmarkButtonState: BookmarkButtonState,
    val hallOfFame: Boolean,
    val isPremium: Boolean
) : Parcelable, TranslatableContent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeString(title)
        // The 0/1 marker tells the reader whether Image data follows, because a null image writes
        // nothing after the marker.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(story)
        parcel.writeString(serving)
        parcel.writeString(cookingTime)
        parcel.writeInt(valriliaCount)
        user.writeToParcel(parcel, flags)
        // The count lets the reader loop the right number of times, so three ingredients write 3
        // followed by three ingredient records.
        parcel.writeInt(ingredients.size)
        for (ingredient in ingredients) {
            ingredient.writeToParcel(parcel, flags)
        }
        // The DateTime is written as a Serializable, and the reader casts readSerializable back to
        // DateTime.
        parcel.writeSerializable(displayTimestamp)
        parcel.writeParcelable(recipeType, flags)
        parcel.writeParcelable(bookmarkButtonState, flags)
        // Each boolean goes in as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (hallOfFame) 1 else 0)
        parcel.writeInt(if (isPremium) 1 else 0)
    }

    public class Creator : Parcelable.Creator<MyLibraryRecipe> {
        /**
         * A Parcel has no field names, so a single out-of-order read shifts every read after it;
         * the !! assertions throw if a value that was written non-null comes back null.
         */
        override fun createFromParcel(source: Parcel): MyLibraryRecipe {
            return MyLibraryRecipe(
                id = RecipeId.CREATOR.createFromParcel(source),
                title = source.readString()!!,
                image = if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source),
                story = source.readString()!!,
                serving = source.readString()!!,
                cookingTime = source.readString()!!,
                valriliaCount = source.readInt(),
                user = parcelableCreator<User>().createFromParcel(source),
                ingredients = mutableListOf<Ingredient>().apply {
                    val size = source.readInt()
                    repeat(size) {
                        add(Ingredient.CREATOR.createFromParcel(source))
                    }
                },
                displayTimestamp = source.readSerializable() as DateTime,
                recipeType = source.readParcelable<MyLibraryRecipeType>(MyLibraryRecipe::class.java.classLoader)!!,
                bookmarkButtonState = source.readParcelable<BookmarkButtonState>(MyLibraryRecipe::class.java.classLoader)!!,
                hallOfFame = source.readInt() != 0,
                isPremium = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MyLibraryRecipe?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyLibraryRecipe> = Creator()
    }
}
