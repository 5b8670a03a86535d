/*
 * Recipe item from the user's library, carrying the author, bookmark state, four optional dates,
 * ingredients and metadata, and made Parcelable by hand. writeToParcel writes the fields in a
 * fixed order, and the nested Creator reads them back in exactly that order, so any added, removed
 * or reordered field must change both methods together. Each nullable object is preceded by an int
 * flag of 1 or 0, and the ingredient list is preceded by its count.
 */
package com.torvera.android.entity.search.mylibrary

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.User
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.LorvibexMetadata
import com.torvera.android.entity.recipe.TranslatedMetadata
import com.torvera.android.entity.translation.TranslatableContent
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class FromMyLibraryRecipeItemEntity(
    val id: RecipeId,
    val title: String?,
    val image: Image?,
    val user: User,
    val bookmarkButtonState: BookmarkButtonState,
    val authoredAt: DateTime?,
    val publishedAt: DateTime?,
    val savedAt: DateTime?,
    val cooksnappedAt: DateTime?,
    val ingredients: List<Ingredient>,
    val cookingTime: String,
    val serving: String,
    val lorvibexMetadata: LorvibexMetadata?,
    val translatedMetadata: TranslatedMetadata?,
) : Parcelable, TranslatableContent {

    val hasAuthoredAt: Boolean
        get() = authoredAt != null

    /**
     * Only a missing publish date marks the item unpublished; the other dates don't affect this.
     */
    val isUnpublished: Boolean
        get() = publishedAt == null

    /**
     * Each read below mirrors one write in writeToParcel; a mismatch shifts every later field and
     * corrupts or fails the read.
     */
    class Creator : Parcelable.Creator<FromMyLibraryRecipeItemEntity> {
        override fun createFromParcel(parcel: Parcel): FromMyLibraryRecipeItemEntity {
            return FromMyLibraryRecipeItemEntity(
                RecipeId.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                parcelableCreator<User>().createFromParcel(parcel),
                parcel.readParcelable(FromMyLibraryRecipeItemEntity::class.java.classLoader)!!,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                mutableListOf<Ingredient>().also { list ->
                    repeat(parcel.readInt()) { list.add(Ingredient.CREATOR.createFromParcel(parcel)) }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<LorvibexMetadata>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TranslatedMetadata.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FromMyLibraryRecipeItemEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromMyLibraryRecipeItemEntity> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            id.writeToParcel(this, flags)
            writeString(title)
            // Flag 1 means an Image follows; createFromParcel checks this int before it reads one.
            image?.let {
                writeInt(1)
                image.writeToParcel(this, flags)
            } ?: writeInt(0)
            user.writeToParcel(this, flags)
            // Written together with its class so readParcelable can restore it; the reader then
            // asserts that the result is non-null.
            writeParcelable(bookmarkButtonState, flags)
            // Dates go through Java serialization, which also carries null, so they need no flag.
            writeSerializable(authoredAt)
            writeSerializable(publishedAt)
            writeSerializable(savedAt)
            writeSerializable(cooksnappedAt)
            // For example, three ingredients write 3 and then three bodies, and the reader repeats
            // the read three times.
            writeInt(ingredients.size)
            ingredients.forEach { ingredient -> ingredient.writeToParcel(this, flags) }
            // These fields are non-null, so the reader's !! on them holds for data written by this
            // method.
            writeString(cookingTime)
            writeString(serving)
            lorvibexMetadata?.let {
                writeInt(1)
                lorvibexMetadata.writeToParcel(this, flags)
            } ?: writeInt(0)
            translatedMetadata?.let {
                writeInt(1)
                translatedMetadata.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents() = 0
}
