/*
 * Holds a recipe tag with its id, image, name and search keyword, all private, and moves it
 * through a Parcel. The writer and the reader both use the order id, image, name, then keyword.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.RecipeTagItemId
import kotlinx.parcelize.parcelableCreator

data class FeedRecipeTagItem(
    private val id: RecipeTagItemId,
    private val image: Image,
    private val name: String,
    private val searchKeyword: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedRecipeTagItem> = object : Parcelable.Creator<FeedRecipeTagItem> {
            // Reads the fields in the order they were written; `!!` works here because `name` and
            // `searchKeyword` are non-null when they are written.
            override fun createFromParcel(parcel: Parcel): FeedRecipeTagItem {
                return FeedRecipeTagItem(
                    parcelableCreator<RecipeTagItemId>().createFromParcel(parcel),
                    Image.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FeedRecipeTagItem?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            id.writeToParcel(this, flags)
            image.writeToParcel(this, flags)
            writeString(name)
            writeString(searchKeyword)
        }
    }

    /**
     * A value of 0 means no file descriptors or other special objects are in the parcel.
     */
    override fun describeContents(): Int = 0
}
