/*
 * Holds one video's URIs and status flags as a Video and flattens them into a Parcel in
 * constructor order, which the Parcel constructor reads back the same way.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

data class MerbowVideo(
    override val id: String,
    val videoUri: String,
    val thumbnailUri: String,
    val lowQualityVideoUri: String? = null,
    private var audioEnabled: Boolean = false,
    val isProcessing: Boolean = true
) : Video {

    override val url: String?
        get() = lowQualityVideoUri

    override val sourceUrl: String
        get() = thumbnailUri

    override val coverUrl: String
        get() = videoUri

    override val isReady: Boolean
        get() = audioEnabled

    override val isProcessed: Boolean
        get() = isProcessing

    /**
     * Returns true when videoUri is empty, since coverUrl returns it; the other URIs are not
     * checked.
     */
    override fun isEmpty(): Boolean {
        return coverUrl.isEmpty()
    }

    /**
     * Only lowQualityVideoUri may come back null; the other strings use !!, so a null in their
     * place throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(videoUri)
        parcel.writeString(thumbnailUri)
        parcel.writeString(lowQualityVideoUri)
        // Booleans are written as ints, 1 for true and 0 for false, and any non-zero int reads
        // back as true.
        parcel.writeInt(if (audioEnabled) 1 else 0)
        parcel.writeInt(if (isProcessing) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MerbowVideo> {
        override fun createFromParcel(parcel: Parcel): MerbowVideo {
            return MerbowVideo(parcel)
        }

        override fun newArray(size: Int): Array<MerbowVideo?> {
            return arrayOfNulls(size)
        }
    }
}
