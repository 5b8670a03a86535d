/*
 * Identifies an entity by an optional id string plus a UUID generated at construction, and carries
 * both through a Parcel. Equality and hashing use the id when it is non-blank and fall back to the
 * UUID otherwise.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

class LocalId(
    val id: String = "",
    val localId: UUID = UUID.randomUUID()
) : Parcelable {

    /**
     * A whitespace-only id counts as absent.
     */
    fun hasId() = id.isNotBlank()

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (other !is LocalId) {
            return false
        }

        // Equal ids match first; otherwise the local UUID decides
        if (hasId() && other.hasId() && id == other.id) {
            return true
        }
        // Reached when either id is blank or the ids differ: ids "a" and "b" with the same UUID
        // are equal, and so are two blank ids with the same UUID.
        return localId == other.localId
    }

    override fun hashCode() = if (hasId()) {
        id.hashCode()
    } else {
        localId.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(localId)
    }

    class Creator : Parcelable.Creator<LocalId> {
        /**
         * Reads the id and then the UUID, the same order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel) = LocalId(parcel.readString()!!, parcel.readSerializable() as UUID)
        override fun newArray(size: Int) = arrayOfNulls<LocalId>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalId> = Creator()
    }
}
