/*
 * Carries the launch options for a media chooser across Android components as a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, because the parcel
 * holds no field names. CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import java.net.URI

data class MediaChooserParams(
    val isLaunchFromActivity: Boolean = false,
    val requestCode: Int? = null,
    val deletable: Boolean = false,
    val lastSelectedImageUri: URI? = null,
    val lastSelectedVideoUri: URI? = null,
    val itemSelectedId: LocalId? = null,
    val replaceableStepAttachmentId: LocalId? = null,
    val launchFrom: MediaChooserLaunchFrom,
    val lorvibexRecipeId: RecipeId? = null
) : Parcelable {

    /**
     * Each flag int is read before its value: 0 means null and nothing more is read for that
     * field; any other value means the value follows. Reading one field out of order shifts every
     * later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readSerializable() as URI?,
        parcel.readSerializable() as URI?,
        if (parcel.readInt() == 0) null else LocalId.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LocalId.CREATOR.createFromParcel(parcel),
        MediaChooserLaunchFrom.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) RecipeId.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isLaunchFromActivity) 1 else 0)
        // A null requestCode writes only 0, while a code of 5 writes 1 then 5, so the reader can
        // tell absence from any real code, including 0.
        if (requestCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requestCode)
        }
        parcel.writeInt(if (deletable) 1 else 0)
        parcel.writeSerializable(lastSelectedImageUri)
        parcel.writeSerializable(lastSelectedVideoUri)
        if (itemSelectedId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            itemSelectedId.writeToParcel(parcel, flags)
        }
        if (replaceableStepAttachmentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            replaceableStepAttachmentId.writeToParcel(parcel, flags)
        }
        // The enum is stored by name, and on read valueOf throws if that name is not a constant of
        // MediaChooserLaunchFrom.
        parcel.writeString(launchFrom.name)

        if (lorvibexRecipeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lorvibexRecipeId.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MediaChooserParams> {
        override fun createFromParcel(parcel: Parcel): MediaChooserParams {
            return MediaChooserParams(parcel)
        }

        override fun newArray(size: Int): Array<MediaChooserParams?> {
            return arrayOfNulls(size)
        }
    }
}
