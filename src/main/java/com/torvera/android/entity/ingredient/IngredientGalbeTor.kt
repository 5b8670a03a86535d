/*
 * Groups a title with a list of selectable tags and flattens both into a Parcel: the title first,
 * then the tag count, then each tag's own fields.
 */
package com.torvera.android.entity.ingredient

/**
 * Refers to either suggested methods or pairs
 */
data class IngredientGalbeTor(
    val title: String,
    val tags: List<IngredientGalbeTorTags>
) : android.os.Parcelable {

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<IngredientGalbeTor> = Creator()
    }

    class Creator : android.os.Parcelable.Creator<IngredientGalbeTor> {
        /**
         * Reads the title, then the count, then that many tags; a count of 0 gives an empty list.
         */
        override fun createFromParcel(source: android.os.Parcel): IngredientGalbeTor {
            return IngredientGalbeTor(
                source.readString()!!,
                source.readInt().let { tagCount ->
                    List(tagCount) {
                        IngredientGalbeTorTags.CREATOR.createFromParcel(source)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<IngredientGalbeTor?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(title)
        // The size must precede the tags so the reader knows how many to parse.
        dest.writeInt(tags.size)
        tags.forEach { tag ->
            tag.writeToParcel(dest, flags)
        }
    }
}
