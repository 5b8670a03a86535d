/*
 * Holds a compact user summary (id, name, torveraId, image and an optional published recipe count)
 * that Android components can pass around as a Parcelable. Equality, hashing and toString cover
 * all five fields. A Parcel is read back strictly in sequence, so writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.UserId
import kotlinx.parcelize.parcelableCreator

class UserThumbnail(
    val userId: UserId = UserId(),
    val name: String = "",
    val torveraId: String = "",
    val image: Image = Image(),
    val publishedRecipeCount: Int? = null
) : Parcelable {
    /** The address of the user's picture, if there is one. */
    val imageUrl: String? get() = image.url

    /**
     * Returns 0 because none of the written fields carry file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserThumbnail) return false

        if (userId != other.userId) return false
        if (name != other.name) return false
        if (torveraId != other.torveraId) return false
        if (image != other.image) return false
        if (publishedRecipeCount != other.publishedRecipeCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + torveraId.hashCode()
        result = 31 * result + image.hashCode()
        // Calling hashCode on the nullable Int yields 0 for null, so a missing count adds nothing
        // beyond the multiplication.
        result = 31 * result + publishedRecipeCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserThumbnail(userId=$userId, name=$name, torveraId=$torveraId, image=$image," +
            " publishedRecipeCount=$publishedRecipeCount)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        userId.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(torveraId)
        image.writeToParcel(dest, flags)
        // A presence flag comes before the count so that null survives the round trip: a count of
        // 5 is written as 1 then 5, and null is written as a single 0.
        publishedRecipeCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserThumbnail> = Creator()
    }

    class Creator : Parcelable.Creator<UserThumbnail> {
        /**
         * Reads fields in the exact order writeToParcel wrote them, and reads the count only when
         * its flag is nonzero, which keeps later reads aligned.
         */
        override fun createFromParcel(parcel: Parcel): UserThumbnail {
            // The !! on readString holds because name and torveraId are non-null when written.
            return UserThumbnail(userId = parcelableCreator<UserId>().createFromParcel(parcel),
                name = parcel.readString()!!,
                torveraId = parcel.readString()!!,
                image = Image.CREATOR.createFromParcel(parcel),
                publishedRecipeCount = if (parcel.readInt() == 0) null else parcel.readInt())
        }

        /**
         * Gives an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<UserThumbnail?> {
            return arrayOfNulls(size)
        }
    }
}
