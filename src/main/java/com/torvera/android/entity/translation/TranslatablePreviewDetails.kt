/*
 * Wraps a translatable item with its translated title and a recipe flag, and derives a string ID
 * from the item's concrete type when none is passed. writeToParcel writes the item, title, flag
 * and ID in that order, and the parcel constructor reads them back in the same order. Because the
 * constructor passes the stored ID, the type-based default is not evaluated again.
 */
package com.torvera.android.entity.translation

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.lorvibex.MeLorvibex
import com.torvera.android.entity.mylibrary.MyLibraryRecipe

/**
 * If no ID is passed and the content is any other type, the default throws at construction.
 */
data class TranslatablePreviewDetails(
    val translatableContent: TranslatableContent,
    val translatedTitle: String?,
    val isTranslatedRecipe: Boolean,
    val translatableContentId: String = when (translatableContent) {
        is Recipe -> translatableContent.id.valueText
        is Comment -> translatableContent.commentable.id
        is MeLorvibex -> translatableContent.id.value.toString()
        is MyLibraryRecipe -> translatableContent.id.valueText
        else -> error("Unsupported translatable content received: $translatableContent")
    }
) : Parcelable {

    // The cast fails if the read object does not implement TranslatableContent. The title may be
    // null, but the ID must not be.
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Parcelable>(TranslatablePreviewDetails::class.java.classLoader) as TranslatableContent,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun toString(): String {
        return "TranslatablePreviewDetails(translatableContent=$translatableContent, translatedTitle=$translatedTitle, " +
            "isTranslatedRecipe=$isTranslatedRecipe, translatableContentId=$translatableContentId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(translatableContent, flags)
        parcel.writeString(translatedTitle)
        parcel.writeInt(if (isTranslatedRecipe) 1 else 0)
        parcel.writeString(translatableContentId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TranslatablePreviewDetails> {
        override fun createFromParcel(parcel: Parcel) =
            TranslatablePreviewDetails(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TranslatablePreviewDetails?>(size)
    }
}
