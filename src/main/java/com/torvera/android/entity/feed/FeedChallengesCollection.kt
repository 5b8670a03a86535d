/*
 * Titled list of challenges, with an id, that can travel in an Android Parcel. writeToParcel
 * writes the id, then the title, then the challenge count, then each challenge. CREATOR reads the
 * same fields back in that exact order, so a change to one side must be mirrored in the other.
 */
package com.torvera.android.entity.feed

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.challenges.Challenge

class FeedChallengesCollection(private val id: String, private val title: String, private val challenges: List<Challenge>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The count tells the reader how many challenges follow: with 3 challenges it writes 3,
        // and createFromParcel then reads challenges for indices 0, 1 and 2.
        dest.writeInt(challenges.size)
        challenges.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        val EMPTY = FeedChallengesCollection("", "", emptyList())

        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedChallengesCollection> {
            override fun createFromParcel(source: Parcel): FeedChallengesCollection {
                // The !! throws if a null string comes back; writeToParcel only ever writes the
                // non-null id and title.
                val id = source.readString()!!
                val title = source.readString()!!

                val challengesAmount = source.readInt()
                val challenges = (0 until challengesAmount).map { _ ->
                    Challenge.CREATOR.createFromParcel(source)
                }

                return FeedChallengesCollection(id, title, challenges)
            }

            override fun newArray(size: Int): Array<FeedChallengesCollection?> = arrayOfNulls(size)
        }
    }
}
