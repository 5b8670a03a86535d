/*
 * Parcelable Long wrapper whose toString prints only the number, so ChallengeId(42) renders as
 * "42" instead of the data-class form; parceling writes and reads one long in matching order.
 */
package com.torvera.android.entity.ids

import android.os.Parcel
import android.os.Parcelable

data class ChallengeId(val value: Long) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(value)
    }

    override fun toString(): String = "$value"

    companion object CREATOR : Parcelable.Creator<ChallengeId> {
        override fun createFromParcel(parcel: Parcel): ChallengeId {
            return ChallengeId(parcel.readLong())
        }

        override fun newArray(size: Int): Array<ChallengeId?> {
            return arrayOfNulls(size)
        }
    }
}
