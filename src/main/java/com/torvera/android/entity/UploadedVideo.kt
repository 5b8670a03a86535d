/*
 * Describes an uploaded video. It defaults to no low-quality address, audio off and isProcessing
 * set to true. It is Parcelable: writeToParcel and Creator.createFromParcel must keep the same
 * field order, with both Booleans written as 1 or 0. As a data class, its equality and hash come
 * from all five constructor values.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

data class UploadedVideo(
    override val id: String,
    private val videoUri: String,
    private val lowQualityVideoUri: String? = null,
    private var audioEnabled: Boolean = false,
    private val isProcessing: Boolean = true
) : Video {

    override val url: String?
        get() = lowQualityVideoUri

    /**
     * Returns coverUrl, so this is the same string as videoUri.
     */
    override val sourceUrl: String?
        get() = coverUrl

    override val coverUrl: String
        get() = videoUri

    override val isReady: Boolean
        get() = audioEnabled

    /**
     * Passes isProcessing through unchanged, so a video built with the defaults reports true.
     */
    override val isProcessed: Boolean
        get() = isProcessing

    override fun describeContents(): Int = 0

    /**
     * Empty when either the video address or the id is an empty string.
     */
    override fun isEmpty(): Boolean = coverUrl.isEmpty() || id.isEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(videoUri)
        dest.writeString(lowQualityVideoUri)
        dest.writeInt(if (audioEnabled) 1 else 0)
        dest.writeInt(if (isProcessing) 1 else 0)
    }

    class Creator : Parcelable.Creator<UploadedVideo> {
        /**
         * Reads fields in the order writeToParcel wrote them. The `as String` casts throw if id or
         * videoUri comes back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            UploadedVideo(
                id = parcel.readString() as String,
                videoUri = parcel.readString() as String,
                lowQualityVideoUri = parcel.readString(),
                audioEnabled = parcel.readInt().let { it != 0 },
                isProcessing = parcel.readInt().let { it != 0 }
            )

        override fun newArray(size: Int): Array<UploadedVideo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadedVideo> = Creator()
    }
}
