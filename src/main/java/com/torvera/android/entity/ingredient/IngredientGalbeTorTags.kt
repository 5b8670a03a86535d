/*
 * Describes one tag with its display name, search query and selection state, written to and read
 * from a Parcel in that field order.
 */
package com.torvera.android.entity.ingredient

/**
 * isSelected is a var, so a tag's selection can be changed after creation, and its value at write
 * time is what gets parceled.
 */
data class IngredientGalbeTorTags(
    val name: String,
    val searchQuery: String,
    var isSelected: Boolean
) : android.os.Parcelable {

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<IngredientGalbeTorTags> = Creator()
    }

    class Creator : android.os.Parcelable.Creator<IngredientGalbeTorTags> {
        override fun createFromParcel(source: android.os.Parcel): IngredientGalbeTorTags {
            return IngredientGalbeTorTags(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<IngredientGalbeTorTags?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(searchQuery)
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }
}
