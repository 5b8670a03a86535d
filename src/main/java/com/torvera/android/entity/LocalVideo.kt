/*
 * Describes a video held on the device as a Video and carries it through a Parcel. The main URI
 * serves as both cover and source URL, the low-quality URI as url, and the audio flag decides
 * readiness.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

data class LocalVideo(
    private val videoUri: String,
    private val lowQualityVideoUri: String? = null,
    private var audioEnabled: Boolean = false
) : Video {

    /**
     * No id exists for this video, so id is always null.
     */
    override val id: String?
        get() = null
    override val isReady: Boolean
        get() = audioEnabled

    /** Nothing is processed on the server for a video that has not been uploaded. */
    override val isProcessed: Boolean
        get() = false

    override val url: String?
        get() = lowQualityVideoUri

    override val sourceUrl: String
        get() = coverUrl
    override val coverUrl: String
        get() = videoUri

    /**
     * Emptiness depends only on videoUri, so an empty videoUri makes the video empty whatever the
     * other fields hold.
     */
    override fun isEmpty(): Boolean = coverUrl.isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUri)
        parcel.writeString(lowQualityVideoUri)
        // The Boolean is written as 1 or 0, and createFromParcel reads any non-zero value as true,
        // with fields read in this same order.
        parcel.writeInt(if (audioEnabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<LocalVideo> {
        override fun createFromParcel(parcel: Parcel): LocalVideo {
            return LocalVideo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LocalVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalVideo> = Creator()
    }
}
