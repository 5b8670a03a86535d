/*
 * Six non-null strings about a recipe's original country, language, title and URL, plus a region
 * message and a banner message, that can travel through an Android Parcel. writeToParcel writes
 * the fields in a fixed order and Creator.createFromParcel reads them back positionally in that
 * same order, so any field added, removed or reordered must change both together. equals and
 * hashCode compare all six strings by value.
 */
package com.torvera.android.entity.recipe

import android.os.Parcel
import android.os.Parcelable

class TranslatedMetadata(
    val originalCountryCode: String,
    val originalLanguage: String,
    val originalRecipeTitle: String,
    val originalRecipeUrl: String,
    val regionMessage: String,
    val bannerMessage: String
) : Parcelable {
    /**
     * Each read is forced non-null with !!, so a parcel holding a null string at any position
     * fails with a NullPointerException instead of producing an object.
     */
    class Creator : Parcelable.Creator<TranslatedMetadata> {
        override fun createFromParcel(parcel: Parcel): TranslatedMetadata =
            TranslatedMetadata(
                originalCountryCode = parcel.readString()!!,
                originalLanguage = parcel.readString()!!,
                originalRecipeTitle = parcel.readString()!!,
                originalRecipeUrl = parcel.readString()!!,
                regionMessage = parcel.readString()!!,
                bannerMessage = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<TranslatedMetadata?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TranslatedMetadata> = Creator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranslatedMetadata) return false

        if (originalCountryCode != other.originalCountryCode) return false
        if (originalLanguage != other.originalLanguage) return false
        if (originalRecipeTitle != other.originalRecipeTitle) return false
        if (originalRecipeUrl != other.originalRecipeUrl) return false
        if (regionMessage != other.regionMessage) return false
        if (bannerMessage != other.bannerMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = originalCountryCode.hashCode()
        result = 31 * result + originalLanguage.hashCode()
        result = 31 * result + originalRecipeTitle.hashCode()
        result = 31 * result + originalRecipeUrl.hashCode()
        result = 31 * result + regionMessage.hashCode()
        result = 31 * result + bannerMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "TranslatedMetadata(originalCountryCode=$originalCountryCode, originalLanguage=$originalLanguage, originalRecipeTitle=$originalRecipeTitle, originalRecipeUrl=$originalRecipeUrl, regionMessage=$regionMessage, bannerMessage=$bannerMessage)"
    }

    /**
     * Returns 0 because the parcel holds only strings and no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The flags argument is ignored; each field is written as a plain string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(originalCountryCode)
        dest.writeString(originalLanguage)
        dest.writeString(originalRecipeTitle)
        dest.writeString(originalRecipeUrl)
        dest.writeString(regionMessage)
        dest.writeString(bannerMessage)
    }
}
