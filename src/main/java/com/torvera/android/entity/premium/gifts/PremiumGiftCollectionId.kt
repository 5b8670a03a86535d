/*
 * Wraps an Int id so it can pass through Parcels as one int, with equality and hashing based on
 * the value.
 */
package com.torvera.android.entity.premium.gifts

import android.os.Parcel
import android.os.Parcelable

data class PremiumGiftCollectionId(val value: Int) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumGiftCollectionId> = Creator()
        /**
         * This constant holds `Int.MIN_VALUE` and is reachable only inside this class.
         */
        private val INVALID: PremiumGiftCollectionId = PremiumGiftCollectionId(Int.MIN_VALUE)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A single int is written; `createFromParcel` reads it back with `readInt`, so the two
        // calls must stay matched.
        out.writeInt(value)
    }

    class Creator : Parcelable.Creator<PremiumGiftCollectionId> {
        override fun createFromParcel(parcel: Parcel): PremiumGiftCollectionId {
            // Any int read back, `Int.MIN_VALUE` included, becomes a new instance without further
            // checks.
            return PremiumGiftCollectionId(parcel.readInt())
        }

        override fun newArray(size: Int): Array<PremiumGiftCollectionId?> {
            return arrayOfNulls(size)
        }
    }
}
