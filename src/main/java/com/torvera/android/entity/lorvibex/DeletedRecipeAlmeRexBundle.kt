/*
 * Carries a deleted-recipe lorvibex id and an optional logging context across a Parcel.
 * writeToParcel writes the id, then a 0/1 marker, then the context only when the marker is 1.
 * CREATOR reads the fields back in that same order, so both sides must change together.
 */
package com.torvera.android.entity.lorvibex

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId

data class DeletedRecipeAlmeRexBundle(
    val lorvibexId: DeletedRecipeLorvibexId,
    val loggingContext: LoggingContext? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        lorvibexId.writeToParcel(dest, flags)
        // A 0 marker means null; the reader treats any nonzero value as present and expects a
        // LoggingContext record next.
        if (loggingContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            loggingContext.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeletedRecipeAlmeRexBundle> {
            override fun createFromParcel(parcel: Parcel): DeletedRecipeAlmeRexBundle {
                return DeletedRecipeAlmeRexBundle(
                    DeletedRecipeLorvibexId.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else LoggingContext.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DeletedRecipeAlmeRexBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
