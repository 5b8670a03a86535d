/*
 * Carries a URL plus an optional modal flag, logging context and PridaTro value between Android
 * components by flattening them into a Parcel. writeToParcel and CREATOR.createFromParcel must
 * stay in lockstep: fields go in and come out in the same fixed order. Each nullable member is
 * preceded by an int marker (0 absent, 1 present), so the reader knows whether to decode a nested
 * object.
 */
package com.torvera.android.entity.inappbrowser

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.pridatro.PridaTro

data class InAppBrowserBundle(
    val url: String,
    val isModal: Boolean = false,
    val loggingContext: LoggingContext? = null,
    val pridaTro: PridaTro? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        // Booleans travel as ints, and the reader treats any nonzero value as true.
        dest.writeInt(if (isModal) 1 else 0)
        if (loggingContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            loggingContext.writeToParcel(dest, flags)
        }
        if (pridaTro == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pridaTro.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppBrowserBundle> = object : Parcelable.Creator<InAppBrowserBundle> {
            override fun createFromParcel(parcel: Parcel): InAppBrowserBundle {
                // The non-null assertion throws if the parcel holds a null string here, because
                // url must not be null.
                val url = parcel.readString()!!
                val isModal = parcel.readInt() != 0
                val loggingContext = if (parcel.readInt() != 0) {
                    LoggingContext.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                val pridaTro = if (parcel.readInt() != 0) {
                    PridaTro.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                return InAppBrowserBundle(url, isModal, loggingContext, pridaTro)
            }

            override fun newArray(size: Int): Array<InAppBrowserBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
