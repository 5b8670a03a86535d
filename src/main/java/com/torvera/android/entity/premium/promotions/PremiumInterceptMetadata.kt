/*
 * Holds the title, optional image and four button/search texts of a premium intercept, with value
 * equality and hand-written Parcelable support. writeToParcel and CREATOR.createFromParcel must
 * stay in the same field order: title, then a 0/1 image-presence flag followed by the image's own
 * fields, then searchQuery, subtitle and the two button texts. Only title and image must be passed
 * in, because the other strings default to "".
 */
package com.torvera.android.entity.premium.promotions

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Image

class PremiumInterceptMetadata(
    val title: String,
    val image: Image?,
    val searchQuery: String = "",
    val subtitle: String = "",
    val callToActionButtonText: String = "",
    val dismissButtonText: String = ""
) : Parcelable {

    /**
     * Compares all six constructor fields. If a field is added, it must also be added to hashCode,
     * toString, writeToParcel and createFromParcel, or equal objects could hash differently or
     * lose data in a parcel.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PremiumInterceptMetadata) return false

        if (title != other.title) return false
        if (image != other.image) return false
        if (searchQuery != other.searchQuery) return false
        if (subtitle != other.subtitle) return false
        if (callToActionButtonText != other.callToActionButtonText) return false
        if (dismissButtonText != other.dismissButtonText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null image adds 0 here, so two instances that differ only in image being null or not
        // still get different hashes, unless the image itself hashes to 0.
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + searchQuery.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + callToActionButtonText.hashCode()
        result = 31 * result + dismissButtonText.hashCode()
        return result
    }

    override fun toString(): String {
        return "PremiumInterceptMetadata(title=$title, image=$image, searchQuery=$searchQuery, subtitle=$subtitle, callToActionButtonText=$callToActionButtonText, dismissButtonText=$dismissButtonText)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Image is nullable, so an int flag is written first; the reader sees 0 and skips
        // Image.CREATOR entirely.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The image's fields are written inline into this same parcel, so they must be read
            // back at exactly this position, straight after the flag.
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(searchQuery)
        parcel.writeString(subtitle)
        parcel.writeString(callToActionButtonText)
        parcel.writeString(dismissButtonText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PremiumInterceptMetadata> {
        /**
         * Arguments are evaluated left to right, matching the write order; each !! throws
         * NullPointerException if a string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): PremiumInterceptMetadata {
            return PremiumInterceptMetadata(
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else Image.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PremiumInterceptMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
