/*
 * Describes a video that always reports itself as processed. It passes its stored addresses and
 * audio flag out through the Video properties and is Parcelable, so it can be sent between
 * processes. writeToParcel writes the five constructor values in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * equals and hashCode both use all five values, including the private ones.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

class TranscodeErrorMerbowVideo(
    override val id: String,
    private val videoUri: String,
    private val thumbnailUri: String,
    private val lowQualityVideoUri: String?,
    private var audioEnabled: Boolean
) : Video {
    /**
     * Comes straight from the low-quality address, so it is null when none was given.
     */
    override val url: String?
        get() = lowQualityVideoUri

    override val sourceUrl: String?
        get() = thumbnailUri

    override val coverUrl: String
        get() = videoUri

    override val isReady: Boolean
        get() = audioEnabled

    /**
     * Fixed at true, whatever was passed to the constructor.
     */
    override val isProcessed: Boolean
        get() = true

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranscodeErrorMerbowVideo) return false
        val video = other
        if (id != video.id) return false
        if (videoUri != video.videoUri) return false
        if (thumbnailUri != video.thumbnailUri) return false
        if (lowQualityVideoUri != video.lowQualityVideoUri) return false
        return audioEnabled == video.audioEnabled
    }

    /**
     * Folds the fields in the same order equals compares them, multiplying by 31 at each step. A
     * null low-quality address contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + videoUri.hashCode()
        result = 31 * result + thumbnailUri.hashCode()
        result = 31 * result + (lowQualityVideoUri?.hashCode() ?: 0)
        result = 31 * result + audioEnabled.hashCode()
        return result
    }

    /**
     * Checks only coverUrl, which returns videoUri. An empty id or thumbnail address does not make
     * this empty.
     */
    override fun isEmpty(): Boolean = coverUrl.isEmpty()

    override fun toString(): String {
        return "TranscodeErrorMerbowVideo(id=$id, videoUri=$videoUri, thumbnailUri=$thumbnailUri, " +
            "lowQualityVideoUri=$lowQualityVideoUri, audioEnabled=$audioEnabled)"
    }

    /**
     * The Boolean is written as 1 or 0, and Creator turns any non-zero int back into true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(videoUri)
        dest.writeString(thumbnailUri)
        dest.writeString(lowQualityVideoUri)
        dest.writeInt(if (audioEnabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<TranscodeErrorMerbowVideo> {
        override fun createFromParcel(parcel: Parcel): TranscodeErrorMerbowVideo {
            // The `as String` casts throw if a null string is read for id, videoUri or
            // thumbnailUri. Only the low-quality address may be null.
            return TranscodeErrorMerbowVideo(
                id = parcel.readString() as String,
                videoUri = parcel.readString() as String,
                thumbnailUri = parcel.readString() as String,
                lowQualityVideoUri = parcel.readString(),
                audioEnabled = parcel.readInt().let { it != 0 }
            )
        }

        override fun newArray(size: Int): Array<TranscodeErrorMerbowVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TranscodeErrorMerbowVideo> =
            Creator()
    }
}
