/*
 * Converts a recipe preview to and from an Android Parcel. writeToParcel emits the fields in a
 * fixed order, and createFromParcel must read them back in that same order. A nullable image is
 * written with a leading int flag, and the reactions list is written with a leading count.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.reactions.ReactionItem
import kotlinx.parcelize.parcelableCreator

data class RecipePreview(
    val id: RecipeId,
    val title: String?,
    val userId: UserId,
    val image: Image?,
    val reactions: List<ReactionItem>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            id.writeToParcel(this, flags)
            writeString(title)
            userId.writeToParcel(this, flags)

            // A 0 or 1 marker comes before the image so the reader knows whether an Image record
            // follows, and createFromParcel tests that same int.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(this, flags)
            }

            // The size goes first so the reader knows how many ReactionItem records to read; for
            // example, 3 is followed by three items.
            writeInt(reactions.size)
            reactions.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipePreview> = object : Parcelable.Creator<RecipePreview> {
            override fun createFromParcel(parcel: Parcel): RecipePreview {
                with(parcel) {
                    val recipeId = RecipeId.CREATOR.createFromParcel(this)

                    val title = readString()
                    // UserId is read through parcelableCreator instead of a CREATOR field, but it
                    // must still be read after the title.
                    val userId = parcelableCreator<UserId>().createFromParcel(this)

                    val image =
                        if (readInt() == 0) {
                            null
                        } else Image.CREATOR.createFromParcel(this)

                    val reactionCount = readInt()
                    // A count of 0 gives an empty range, so the result is an empty list.
                    val reactions = (0 until reactionCount).map {
                        ReactionItem.CREATOR.createFromParcel(this)
                    }

                    return RecipePreview(recipeId, title, userId, image, reactions)
                }
            }

            override fun newArray(size: Int): Array<RecipePreview?> {
                return arrayOfNulls(size)
            }
        }
    }
}
