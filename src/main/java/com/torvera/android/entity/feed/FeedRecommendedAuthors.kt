/*
 * Carries a titled, identified list of recommended authors across a Parcel. The layout is the id,
 * the title, the author count, and then each author, whose own write and read are delegated to
 * FeedRecommendedAuthor.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable

/**
 * A [FeedRecommendedAuthors] object is a titled list of [FeedRecommendedAuthor]s.
 *
 */
class FeedRecommendedAuthors(
    val id: String,
    val title: String,
    val authors: List<FeedRecommendedAuthor>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // For example, with two authors this writes 2, and then the user, recipe count and recipes
        // of each author in turn.
        dest.writeInt(authors.size)
        authors.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedRecommendedAuthors> {
            override fun createFromParcel(source: Parcel): FeedRecommendedAuthors {
                val id = source.readString()
                val title = source.readString()
                val size = source.readInt()
                val authors = mutableListOf<FeedRecommendedAuthor>()
                for (index in 0 until size) {
                    authors.add(FeedRecommendedAuthor.CREATOR.createFromParcel(source))
                }
                // readString returns a nullable String, so the values are asserted non-null here,
                // since the writer wrote non-null properties.
                return FeedRecommendedAuthors(id!!, title!!, authors)
            }

            override fun newArray(size: Int): Array<FeedRecommendedAuthors?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A single shared instance with blank id and title and no authors, which getEmpty returns
         * on every call.
         */
        private val EMPTY = FeedRecommendedAuthors("", "", emptyList())
        fun getEmpty(): FeedRecommendedAuthors = EMPTY
    }
}
