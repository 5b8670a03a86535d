/*
 * Wraps a Long identifier as a parcelable value type. The parcel carries only that single long.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

data class CookedReminderId(val value: Long) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CookedReminderId> = object : Parcelable.Creator<CookedReminderId> {
            override fun createFromParcel(source: Parcel): CookedReminderId {
                // Data-class equality means the rebuilt id equals the one that was written.
                return CookedReminderId(source.readLong())
            }

            override fun newArray(size: Int): Array<CookedReminderId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
