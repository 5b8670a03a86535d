/*
 * Wraps an id, a title and one Parcelable payload of type T as a value that can itself be
 * parceled. The payload is written with writeParcelable, which stores its class name, and is read
 * back as a plain Parcelable. CREATOR therefore yields RecipeLinkData<*>, and a caller must cast
 * to regain T. equals and hashCode ignore the type argument and compare id, title and data.
 */
package com.torvera.android.entity.talvilia

import android.os.Parcel
import android.os.Parcelable

class RecipeLinkData<T : Parcelable>(
    val id: String,
    val title: String,
    val data: T
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeLinkData<*>) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecipeLinkData(" +
            "id=$id, " +
            "title=$title, " +
            "data=$data" +
            ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(title)
            writeParcelable(data, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecipeLinkData<*>> = object : Parcelable.Creator<RecipeLinkData<*>> {
            override fun createFromParcel(parcel: Parcel): RecipeLinkData<*> {
                return RecipeLinkData(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    data = parcel.readParcelable<Parcelable>(RecipeLinkData::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<RecipeLinkData<*>?> {
                return arrayOfNulls(size)
            }
        }
    }
}
