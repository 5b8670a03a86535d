/*
 * CurrentUser carries the signed-in account's profile text, counts, premium and subscription state
 * and several flags, and moves them through a Parcel by hand-written code. writeToParcel and
 * CREATOR.createFromParcel must handle fields in exactly the same order and encoding, because a
 * Parcel is read back sequentially with no field names. Each nullable nested object is preceded by
 * an int marker (1 present, 0 absent), booleans travel as ints, and DateTime values travel as
 * Serializable. Adding or reordering a field means changing both methods at the same position.
 */
package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.LastSubscription
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class CurrentUser(

    val userId: UserId,
    val name: String?,
    val email: String?,
    val profileMessage: String?,
    val location: String?,
    val image: Image?,
    val recipeCount: Int,
    val followerCount: Int,
    val followeeCount: Int,
    val bookmarkCount: Int,
    val href: String,
    val geolocation: Geolocation?,
    val torveraId: String,
    val publishedValriliaCount: Int,
    val publishedTipsCount: Int,
    val isPremium: Boolean,
    val lastPublishedAt: DateTime?,
    val premiumStartDate: DateTime?,
    val lastSubscription: LastSubscription?,
    val registered: Boolean,
    val isPsReadyUser: Boolean,
    val is2d7sUser: Boolean

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentUser> = object : Parcelable.Creator<CurrentUser> {

            // Reads each value in the order writeToParcel wrote it; one mismatch shifts every
            // later read onto the wrong bytes.
            override fun createFromParcel(parcel: Parcel): CurrentUser {
                // href and torveraId are read with !!, so a parcel holding null for either throws
                // NullPointerException here.
                return CurrentUser(
                    userId = parcelableCreator<UserId>().createFromParcel(parcel),
                    name = parcel.readString(),
                    email = parcel.readString(),
                    profileMessage = parcel.readString(),
                    location = parcel.readString(),
                    image = if (parcel.readInt() == 0) {
                        // A 0 marker means no image bytes follow, so the next read is recipeCount.
                        null
                    } else {
                        // The nested image's own fields follow the marker directly and are
                        // consumed here before recipeCount.
                        Image.CREATOR.createFromParcel(parcel)
                    },
                    recipeCount = parcel.readInt(),
                    followerCount = parcel.readInt(),
                    followeeCount = parcel.readInt(),
                    bookmarkCount = parcel.readInt(),
                    href = parcel.readString()!!,
                    geolocation = if (parcel.readInt() == 0) {
                        null
                    } else {
                        Geolocation.CREATOR.createFromParcel(parcel)
                    },
                    torveraId = parcel.readString()!!,
                    publishedValriliaCount = parcel.readInt(),
                    publishedTipsCount = parcel.readInt(),
                    isPremium = parcel.readInt() != 0,
                    lastPublishedAt = parcel.readSerializable() as DateTime?,
                    premiumStartDate = parcel.readSerializable() as DateTime?,
                    lastSubscription = if (parcel.readInt() == 0) {
                        // Same marker scheme as image and geolocation; after a 0 the next int read
                        // is registered.
                        null
                    } else {
                        LastSubscription.CREATOR.createFromParcel(parcel)
                    },
                    registered = parcel.readInt() != 0,
                    isPsReadyUser = parcel.readInt() != 0,
                    is2d7sUser = parcel.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested size for Parcelable array support.
            override fun newArray(size: Int): Array<CurrentUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // userId is non-null, so it is written with no presence marker and read back
        // unconditionally through parcelableCreator.
        userId.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(profileMessage)
        dest.writeString(location)
        // The 1/0 marker lets the reader tell whether image bytes follow; a null image writes only
        // the 0.
        if (image != null) {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(recipeCount)
        dest.writeInt(followerCount)
        dest.writeInt(followeeCount)
        dest.writeInt(bookmarkCount)
        // href and torveraId are non-null types, so they are written as plain strings with no
        // marker.
        dest.writeString(href)
        if (geolocation != null) {
            dest.writeInt(1)
            geolocation.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(torveraId)
        dest.writeInt(publishedValriliaCount)
        dest.writeInt(publishedTipsCount)
        // Booleans are written as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (isPremium) 1 else 0)
        // A null DateTime is accepted here and comes back as null from readSerializable, so these
        // two fields need no marker.
        dest.writeSerializable(lastPublishedAt)
        dest.writeSerializable(premiumStartDate)
        if (lastSubscription != null) {
            dest.writeInt(1)
            lastSubscription.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // The last three flags close the parcel; any field added after them must also be read
        // after is2d7sUser.
        dest.writeInt(if (registered) 1 else 0)
        dest.writeInt(if (isPsReadyUser) 1 else 0)
        dest.writeInt(if (is2d7sUser) 1 else 0)
    }
}
