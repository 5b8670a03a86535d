/*
 * Holds an attachment's id, optional comment id, type and image, with hand-written value equality
 * and Parcelable support. writeToParcel and CREATOR must stay in step. The three strings go in the
 * order id, commentId, type. Then an int flag follows, 0 for a null image and 1 for a present one,
 * and only after a 1 come the image's own parcel bytes.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

class TargetAttachment(
    var id: String,
    var commentId: String?,
    val type: String?,
    val image: Image?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Compares all four fields, the same set hashCode combines, so equal instances always hash
     * equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TargetAttachment) return false

        if (id != other.id) return false
        if (commentId != other.commentId) return false
        if (type != other.type) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (commentId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TargetAttachment(id=$id, commentId=$commentId, type=$type, image=$image)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(commentId)
        dest.writeString(type)
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TargetAttachment> = object : Parcelable.Creator<TargetAttachment> {
            // Reads fields in the order writeToParcel wrote them. The !! assumes id was written
            // non-null, and the image is read only when the flag is nonzero.
            override fun createFromParcel(source: Parcel): TargetAttachment = TargetAttachment(
                source.readString()!!,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<TargetAttachment?> = arrayOfNulls(size)
        }
    }
}
