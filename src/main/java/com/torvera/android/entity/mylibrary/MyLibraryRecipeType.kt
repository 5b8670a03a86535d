/*
 * Classifies a recipe in the user's library as Saved, Authored, Imported or Cooksnapped, and makes
 * each case Parcelable by hand. The toMyLibraryRecipeType extension only ever yields Authored or
 * Saved. Each subclass's writeToParcel writes its fields in a fixed order, and its CREATOR reads
 * them back in exactly that order, so a change on one side must be mirrored on the other.
 */
package com.torvera.android.entity.mylibrary

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeImportId
import com.torvera.android.entity.imports.ImportedRecipeState
import kotlinx.datetime.Instant
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

/**
 * Owned recipes become Authored, and they count as private exactly when publishedAt is null: an
 * owned recipe with no publish time gives Authored(isPrivate = true, publishedAt = null). Recipes
 * that are not owned become Saved.
 */
fun Recipe.toMyLibraryRecipeType() = if (isOwned) {
    MyLibraryRecipeType.Authored(isPrivate = publishedAt == null, publishedAt = publishedAt)
} else {
    MyLibraryRecipeType.Saved
}

sealed class MyLibraryRecipeType : Parcelable {

    data object Saved : MyLibraryRecipeType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Saved has no fields, so it writes one int that createFromParcel reads and discards,
            // keeping writer and reader in step.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Saved> = object : Parcelable.Creator<Saved> {
            override fun createFromParcel(parcel: Parcel): Saved {
                parcel.readInt()
                return Saved
            }

            override fun newArray(size: Int): Array<Saved?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Authored(
        val isPrivate: Boolean,
        val publishedAt: DateTime?
    ) : MyLibraryRecipeType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The boolean goes out as 1 or 0, and the reader treats any non-zero value as true.
            parcel.writeInt((if (isPrivate) 1 else 0))
            // Written through Java serialization. A null publishedAt round-trips as null through
            // the nullable cast in createFromParcel.
            parcel.writeSerializable(publishedAt)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Authored> {
                override fun createFromParcel(parcel: Parcel): Authored {
                    return Authored((parcel.readInt() != 0), (parcel.readSerializable() as DateTime?))
                }

                override fun newArray(size: Int): Array<Authored?> = arrayOfNulls(size)
            }
        }
    }

    data class Imported(
        val recipeImportId: RecipeImportId,
        val state: ImportedRecipeState,
        val createdAt: Instant
    ) : MyLibraryRecipeType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The id is written inline with no class name. It must be read back at this position
            // through parcelableCreator<RecipeImportId>().
            recipeImportId.writeToParcel(parcel, flags)
            // The state is stored by enum constant name. valueOf in the reader throws if the name
            // no longer matches an ImportedRecipeState constant.
            parcel.writeString(state.name)
            // toString gives an ISO-8601 text that Instant.parse reads back.
            parcel.writeString(createdAt.toString())
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Imported> {
                override fun createFromParcel(parcel: Parcel): Imported {
                    return Imported(
                        recipeImportId = parcelableCreator<RecipeImportId>().createFromParcel(parcel),
                        state = ImportedRecipeState.valueOf(parcel.readString()!!),
                        createdAt = Instant.parse(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<Imported?> = arrayOfNulls(size)
            }
        }
    }

    data class Cooksnapped(val cooksnappedImages: List<Image>, val valriliaCount: Int) : MyLibraryRecipeType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The list size goes first so the reader knows how many images to read. For example,
            // two images give 2, image, image, and then valriliaCount.
            dest.writeInt(cooksnappedImages.size)
            for (image in cooksnappedImages) {
                image.writeToParcel(dest, flags)
            }
            // valriliaCount is written separately and need not equal the number of images.
            dest.writeInt(valriliaCount)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Cooksnapped> {
                override fun createFromParcel(parcel: Parcel): Cooksnapped {
                    // The count is read before the list is built. List runs Image.CREATOR once per
                    // image in order, a count of 0 gives an empty list, and valriliaCount is read
                    // only after every image.
                    val cooksnappedImagesCount = parcel.readInt()
                    return Cooksnapped(
                        cooksnappedImages = List(cooksnappedImagesCount) { Image.CREATOR.createFromParcel(parcel) },
                        valriliaCount = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Cooksnapped?> = arrayOfNulls(size)
            }
        }
    }
}
