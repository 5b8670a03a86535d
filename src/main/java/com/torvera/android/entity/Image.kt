/*
 * Image holds an image's remote URL base and an optional local URI, and chooses between them when
 * loading: a local URI wins only while shouldLoadFromLocal is set, otherwise a sized URL is built
 * from the base. It is serializable and Parcelable, writing its fields to a Parcel in a fixed
 * order that CREATOR reads back in the same order. The nested FocusOption is written inline after
 * a presence marker. A single shared EMPTY instance backs empty() and isEmpty().
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.net.URI
import kotlinx.serialization.Serializable

@Serializable
data class Image(
    var id: String? = null,
    var url: String? = null,
    var uri: String? = null,
    var shouldLoadFromLocal: Boolean = false,
    var isDeleted: Boolean = false,
    val shouldCrop: Boolean = true,
    val focusOption: FocusOption? = null
) : MediaAttachment, Parcelable {

    /**
     * Takes the text after the last File.separator in url, so "a/b/c.jpg" gives "c.jpg". With no
     * separator, lastIndexOf returns -1, so beginIndex is 0 and the whole string is kept. A null
     * or empty url gives "".
     */
    fun getFileName() = url?.let { imagePath ->
        if (imagePath.isEmpty()) {
            ""
        } else {
            val beginIndex = imagePath.lastIndexOf(File.separator) + 1
            val endIndex = imagePath.length
            imagePath.substring(beginIndex, endIndex)
        }
    }.orEmpty()

    /**
     * URI.create throws IllegalArgumentException on a malformed string, so a bad uri yields null
     * here instead of an exception.
     */
    fun parseUri(): URI? = uri?.let {
        try {
            URI.create(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * && binds tighter than ||, so this is true when there is neither a url nor a uri, or when
     * every field equals the defaults held by EMPTY.
     */
    override fun isEmpty() = url.isNullOrEmpty() && uri == null || this == EMPTY

    fun hasUrl() = !url.isNullOrEmpty()

    fun isUrlEmpty() = url.isNullOrEmpty()

    /**
     * A null argument still sets shouldLoadFromLocal, but isLocal stays false because uri is then
     * null.
     */
    fun setLocalUri(uri: URI?) {
        this.uri = uri?.toString()
        shouldLoadFromLocal = true
        isDeleted = false
    }

    val isLocal: Boolean
        get() = uri != null && shouldLoadFromLocal

    fun buildUrl(imageWidth: Int, imageHeight: Int): String? {
        return if (isLocal) {
            uri
        } else {
            "$url/${imageWidth}x${imageHeight}/photo.webp"
        }
    }

    @Serializable
    data class FocusOption constructor(
        val relativeCenterPointX: Float,
        val relativeCenterPointY: Float,
        val zoomRatio: Float
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the three floats in this order, and createFromParcel must read them back in the
         * same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(relativeCenterPointX)
            dest.writeFloat(relativeCenterPointY)
            dest.writeFloat(zoomRatio)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<FocusOption> {
                override fun createFromParcel(parcel: Parcel): FocusOption {
                    return FocusOption(
                        relativeCenterPointX = parcel.readFloat(),
                        relativeCenterPointY = parcel.readFloat(),
                        zoomRatio = parcel.readFloat()
                    )
                }

                override fun newArray(size: Int): Array<FocusOption?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match CREATOR.createFromParcel. Booleans are written as 1 or 0, and
     * focusOption is preceded by a 1 or 0 marker saying whether its floats follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(uri)
        dest.writeInt(if (shouldLoadFromLocal) 1 else 0)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (shouldCrop) 1 else 0)
        focusOption?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        /**
         * empty() returns this same instance on every call.
         */
        private val EMPTY = Image()

        fun empty(): Image = EMPTY

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(
                    id = parcel.readString(),
                    url = parcel.readString(),
                    uri = parcel.readString(),
                    shouldLoadFromLocal = parcel.readInt() != 0,
                    isDeleted = parcel.readInt() != 0,
                    shouldCrop = parcel.readInt() != 0,
                    focusOption = if (parcel.readInt() != 0) FocusOption.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }
}
