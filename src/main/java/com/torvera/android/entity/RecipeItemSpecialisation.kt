/*
 * Holds the data that differs by kind of recipe list entry, with each subclass parcelling only its
 * own fields. The subclasses write no tag of their own, so the caller must know or record which
 * subclass's CREATOR to use when reading.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

sealed class RecipeItemSpecialisation : Parcelable {
    data class Cooked(val cookingHistoryId: String?) : RecipeItemSpecialisation() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // May be null; readString returns the null back, so Cooked(null) survives the round
            // trip.
            out.writeString(cookingHistoryId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Cooked> = object : Parcelable.Creator<Cooked> {
                override fun createFromParcel(parcel: Parcel): Cooked {
                    return Cooked(parcel.readString())
                }

                override fun newArray(size: Int): Array<Cooked?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Uncooked(val bookmark: Bookmark) : RecipeItemSpecialisation() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Bookmark's fields are written inline with no class header, so the matching read is
            // Bookmark.CREATOR rather than readParcelable.
            bookmark.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Uncooked> = object : Parcelable.Creator<Uncooked> {
                override fun createFromParcel(parcel: Parcel): Uncooked {
                    return Uncooked(Bookmark.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<Uncooked?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object MyDrafts : RecipeItemSpecialisation() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Placeholder so the object writes a payload; the CREATOR reads it and discards it to
            // stay in step.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MyDrafts> = object : Parcelable.Creator<MyDrafts> {
            override fun createFromParcel(parcel: Parcel): MyDrafts {
                parcel.readInt()
                return MyDrafts
            }

            override fun newArray(size: Int) = arrayOfNulls<MyDrafts>(size)
        }
    }
}
