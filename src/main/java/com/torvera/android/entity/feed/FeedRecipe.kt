/*
 * Holds one recipe entry of a feed and moves it between Android components as a Parcel. The data
 * class gives every property a default, so `FeedRecipe()` builds a placeholder entry.
 * `writeToParcel` and `CREATOR.createFromParcel` must handle the fields in exactly the same order.
 * A nullable image is preceded by a presence flag, and each list is preceded by its size.
 * `FeedRecommendedCook` embeds these entries in its own parcel.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Mention
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.User
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.reactions.ReactionItem
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class FeedRecipe(
    val id: RecipeId = RecipeId(""),
    var title: String? = "",
    var image: Image? = null,
    var story: String? = "",
    var cookingTime: String? = "",
    val user: User = User(),
    val publishedAt: DateTime? = null,
    val hasNewLabel: Boolean = false,
    var reactions: List<ReactionItem> = listOf(),
    val type: String = "",
    val href: String = "",
    var bookmarkedCount: Int = 0,
    var commentsCount: Int = 0,
    var viewCount: Int = 0,
    var bookmarkButtonState: BookmarkButtonState = BookmarkButtonState.UnBookmarked,
    val valvaDor: List<StepAttachment> = emptyList(),
    val ingredients: List<Ingredient> = emptyList(),
    val mentions: List<Mention> = emptyList(),
    val language: String? = "",
    val country: String? = ""
) : Parcelable {

    /**
     * Returns true only when country is exactly "JP" and language is exactly "ja"; the comparison
     * is case-sensitive, and a null or empty value gives false.
     */
    fun isJapanese(): Boolean {
        return country == "JP" && language == "ja"
    }

    companion object {
        /**
         * Built entirely from the constructor defaults, so it has an empty id and no image,
         * reactions or lists.
         */
        val empty: FeedRecipe = FeedRecipe()

        @JvmField
        val CREATOR: Parcelable.Creator<FeedRecipe> = object : Parcelable.Creator<FeedRecipe> {
            // Reads the fields in the order that `writeToParcel` writes them, because one
            // misplaced read shifts every later one; the suppression covers the cast of the
            // `valvaDor` list.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = FeedRecipe(
                id = RecipeId.CREATOR.createFromParcel(parcel),
                title = parcel.readString(),
                image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                story = parcel.readString(),
                cookingTime = parcel.readString(),
                user = parcelableCreator<User>().createFromParcel(parcel),
                publishedAt = parcel.readSerializable() as DateTime?,
                hasNewLabel = parcel.readInt() != 0,
                reactions = MutableList(parcel.readInt()) {
                    // Runs once per element after the count is read, so a count of 3 reads three
                    // ReactionItems one after another.
                    ReactionItem.CREATOR.createFromParcel(parcel)
                },
                type = parcel.readString()!!,
                href = parcel.readString()!!,
                bookmarkedCount = parcel.readInt(),
                commentsCount = parcel.readInt(),
                viewCount = parcel.readInt(),
                bookmarkButtonState = parcel.readParcelable(FeedRecipe::class.java.classLoader) as BookmarkButtonState,
                valvaDor = MutableList(parcel.readInt()) { parcel.readParcelable<StepAttachment>(FeedRecipe::class.java.classLoader) } as List<StepAttachment>,
                ingredients = MutableList(parcel.readInt()) { Ingredient.CREATOR.createFromParcel(parcel) },
                mentions = MutableList(parcel.readInt()) { Mention.CREATOR.createFromParcel(parcel) },
                language = parcel.readString(),
                country = parcel.readString()
            )

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int) = arrayOfNulls<FeedRecipe>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            id.writeToParcel(this, flags)
            writeString(title)
            // Writes 1 and then the image, or only 0 when there is none; the reader turns a 0 back
            // into a null image.
            image?.let { nonNullImage ->
                writeInt(1)
                nonNullImage.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(story)
            writeString(cookingTime)
            user.writeToParcel(this, flags)
            // A null `publishedAt` is accepted here, and the reader casts the result of
            // `readSerializable` to a nullable DateTime.
            writeSerializable(publishedAt)
            // Encodes the flag as 1 or 0, and the reader treats any non-zero value as true.
            writeInt(if (hasNewLabel) 1 else 0)
            // Writes the size first because the reader sizes its `MutableList` from that count
            // before reading the elements.
            reactions.let { nonNullReactions ->
                writeInt(nonNullReactions.size)
                nonNullReactions.forEach { it.writeToParcel(this, flags) }
            }
            // `type` and `href` are non-null properties, which is why the reader can apply `!!` to
            // these two strings.
            writeString(type)
            writeString(href)
            writeInt(bookmarkedCount)
            writeInt(commentsCount)
            writeInt(viewCount)
            // Unlike most fields, this one goes through `writeParcelable`, which also records the
            // class, so the reader must use `readParcelable` with a class loader.
            writeParcelable(bookmarkButtonState, flags)
            // Each element is written with `writeParcelable` and read back one by one with
            // `readParcelable`.
            valvaDor.let { nonNullList ->
                writeInt(nonNullList.size)
                nonNullList.forEach { writeParcelable(it, flags) }
            }
            ingredients.let { nonNullList ->
                writeInt(nonNullList.size)
                nonNullList.forEach { it.writeToParcel(this, flags) }

            }

            mentions.let { nonNullList ->
                writeInt(nonNullList.size)
                nonNullList.forEach { it.writeToParcel(this, flags) }
            }
            writeString(language)
            writeString(country)
        }
    }

    /**
     * A value of 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0
}
