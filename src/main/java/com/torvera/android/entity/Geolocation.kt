/*
 * Holds a place reference as an external id with an optional name and a deleted flag, compares by
 * value and passes through Android Parcels. writeToParcel and Creator.createFromParcel must handle
 * the fields in the same order: externalId, name, then isDeleted as 1 or 0.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable

class Geolocation(
    val externalId: String = "",
    val name: String? = null,
    val isDeleted: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Geolocation) {
            return false
        }
        if (this.externalId != other.externalId) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        return this.isDeleted == other.isDeleted
    }

    /**
     * Mixes the same three fields that equals compares, using factor 31. A null name contributes
     * 0, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = externalId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + isDeleted.hashCode()
        return result
    }

    override fun toString() = "Geolocation(externalId=$externalId, name=$name, isDeleted=$isDeleted)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(externalId)
            writeString(name)
            writeInt(if (isDeleted) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Geolocation> {

        /**
         * The read of externalId is asserted non-null, which holds for parcels written by
         * writeToParcel because externalId is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = Geolocation(
            externalId = parcel.readString()!!,
            name = parcel.readString(),
            isDeleted = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Geolocation?>(size)
    }

    companion object {

        private val EMPTY = Geolocation(isDeleted = true)

        @JvmField
        val CREATOR: Parcelable.Creator<Geolocation> = Creator()
    }
}
