/*
 * Carries the data for opening a comment thread (initial data, keyboard flag, optional logging
 * context, trigger action and find method) through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order, using an int flag for the
 * nullable logging context and the enum name for findMethod.
 */
package com.torvera.android.entity.comment

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import kotlinx.parcelize.parcelableCreator

data class CommentThreadBundle(
    val initialData: CommentThreadInitialData,
    val openKeyboard: Boolean = false,
    val loggingContext: LoggingContext? = null,
    val triggerAction: String? = null,
    val findMethod: LegacyFindMethod = LegacyFindMethod.UNKNOWN
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CommentThreadBundle> {
        override fun createFromParcel(parcel: Parcel): CommentThreadBundle {
            // Each read here consumes exactly what the matching step in writeToParcel wrote, so
            // reordering one side alone shifts every later field.
            return CommentThreadBundle(
                initialData = parcelableCreator<CommentThreadInitialData>().createFromParcel(parcel),
                openKeyboard = parcel.readInt() != 0,
                loggingContext = if (parcel.readInt() == 0) null else LoggingContext.CREATOR.createFromParcel(parcel),
                triggerAction = parcel.readString(),
                findMethod = LegacyFindMethod.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CommentThreadBundle?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            initialData.writeToParcel(this, flags)
            writeInt(if (openKeyboard) 1 else 0)
            // Writes the 0/1 presence marker that createFromParcel checks before it reads a
            // LoggingContext.
            if (loggingContext == null) {
                writeInt(0)
            } else {
                writeInt(1)
                loggingContext.writeToParcel(this, flags)
            }
            writeString(triggerAction)
            writeString(findMethod.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
