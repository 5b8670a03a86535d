/*
 * Defines a closed set of parcelable requests, each naming which feed tab to open. Each case is a
 * singleton object that writes one int marker and consumes that same int on read. The read returns
 * the existing instance, so `===` and `when` checks still match after a parcel round trip.
 */
package com.torvera.android.entity.home

import android.os.Parcel
import android.os.Parcelable

sealed class FeedTabNavigation : Parcelable {

    object ExplicitNavigateToInspirationTab : FeedTabNavigation() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Singleton: only a presence marker is written
            dest.writeInt(1)
        }

        /**
         * Reads back exactly the one int written above, which keeps any later data in a shared
         * parcel aligned.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExplicitNavigateToInspirationTab> =
            object : Parcelable.Creator<ExplicitNavigateToInspirationTab> {
                override fun createFromParcel(parcel: Parcel): ExplicitNavigateToInspirationTab {
                    // The value is ignored, but the read must stay, or every later read in this
                    // parcel shifts by one int.
                    parcel.readInt()
                    return ExplicitNavigateToInspirationTab
                }

                override fun newArray(size: Int): Array<ExplicitNavigateToInspirationTab?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object ExplicitNavigateToNetworkTab : FeedTabNavigation() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Singleton: only a presence marker is written
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ExplicitNavigateToNetworkTab> =
            object : Parcelable.Creator<ExplicitNavigateToNetworkTab> {
                override fun createFromParcel(parcel: Parcel): ExplicitNavigateToNetworkTab {
                    // Mirrors the marker read of the other case and must stay balanced with its
                    // `writeToParcel`.
                    parcel.readInt()
                    return ExplicitNavigateToNetworkTab
                }

                override fun newArray(size: Int): Array<ExplicitNavigateToNetworkTab?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
