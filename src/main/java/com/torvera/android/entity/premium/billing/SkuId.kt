/*
 * Wraps a SKU identifier string so it can be parceled on its own or nested. When nested, the outer
 * writer calls writeToParcel and the outer reader calls CREATOR directly.
 */
package com.torvera.android.entity.premium.billing

import android.os.Parcel
import android.os.Parcelable

data class SkuId(
    val value: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuId> = object : Parcelable.Creator<SkuId> {
            override fun createFromParcel(parcel: Parcel) = SkuId(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<SkuId?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(value)
    }
}
