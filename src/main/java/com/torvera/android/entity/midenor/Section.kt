/*
 * Describes one section: its text, a type string, an optional image or video, and a deletion flag
 * that withDeleted can toggle. mediaType decides which attachment counts. The hand-written Parcel
 * code writes and reads the fields in the same order.
 */
package com.torvera.android.entity.midenor

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Deletable
import com.torvera.android.entity.Image
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Video

data class Section(
    override val id: LocalId = LocalId(),
    val description: String = "",
    override val isDeleted: Boolean = false,
    val type: String = "",
    val image: Image? = null,
    val video: Video? = null,
    val mediaType: SectionMediaType? = null
) : Parcelable, Deletable<Section> {

    /**
     * mediaType, not which field happens to be set, chooses the attachment. With mediaType VIDEO
     * and both image and video filled in, the video is returned. With mediaType null, the result
     * is null even if an image exists.
     */
    val mediaAttachment: MediaAttachment? get() = when(mediaType) {
        SectionMediaType.IMAGE -> image
        SectionMediaType.VIDEO -> video
        null -> null
    }

    enum class SectionMediaType {VIDEO, IMAGE}

    /**
     * Returns a copy with only isDeleted changed and leaves the original untouched.
     */
    override fun withDeleted(isDeleted: Boolean) = copy(isDeleted = isDeleted)

    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(
                id = LocalId.CREATOR.createFromParcel(parcel),
                description = parcel.readString()!!,
                isDeleted = parcel.readInt() != 0,
                type = parcel.readString()!!,
                image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                video = parcel.readParcelable(Section::class.java.classLoader),
                mediaType = if (parcel.readInt() != 0) SectionMediaType.valueOf(parcel.readString()!!) else null
            )
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeString(description)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeString(type)
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        // Unlike image, video uses writeParcelable, which handles null itself, so no presence flag
        // is written here. The reader matches it with readParcelable.
        parcel.writeParcelable(video, flags)
        // mediaType is stored as a presence flag followed by its name, and read back with valueOf.
        if (mediaType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(mediaType.name)
        }
    }
}
