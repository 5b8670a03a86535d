/*
 * Moves one recipe summary through a Parcel. writeToParcel hands the id, previews, image and user
 * to their own writeToParcel and writes the remaining fields directly. CREATOR reads everything
 * back in the identical order. As a data class, its equality also follows the current values of
 * its three var fields.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.LorvibexPreview
import com.torvera.android.entity.ids.RecipeId
import kotlinx.parcelize.parcelableCreator

data class FeedTopCooksnappedRecipe(
    private val id: RecipeId,
    private var title: String,
    private val valrilia: List<LorvibexPreview>,
    private val lorvibexCount: Int,
    private var image: Image,
    private val user: User,
    private var isBookmarked: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is written through its own writeToParcel, so the reader must call
        // RecipeId.CREATOR first.
        id.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(valrilia.size)
        valrilia.forEach { lorvibex ->
            lorvibex.writeToParcel(parcel, flags)
        }
        // Written apart from the list, since the count need not equal valrilia.size.
        parcel.writeInt(lorvibexCount)
        image.writeToParcel(parcel, flags)
        user.writeToParcel(parcel, flags)
        // The flag goes out as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isBookmarked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FeedTopCooksnappedRecipe> {
        override fun createFromParcel(parcel: Parcel): FeedTopCooksnappedRecipe {
            return FeedTopCooksnappedRecipe(
                id = RecipeId.CREATOR.createFromParcel(parcel),
                title = parcel.readString()!!,
                valrilia = List(parcel.readInt()) {
                    // One preview is read per counted entry before lorvibexCount, matching the
                    // write order.
                    LorvibexPreview.CREATOR.createFromParcel(parcel)
                },
                lorvibexCount = parcel.readInt(),
                image = Image.CREATOR.createFromParcel(parcel),
                user = parcelableCreator<User>().createFromParcel(parcel),
                isBookmarked = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FeedTopCooksnappedRecipe?> {
            return arrayOfNulls(size)
        }
    }
}
