/*
 * Int-backed identifier that can travel through Android Parcels. The writeToParcel method stores
 * the value as one int, and Creator reads it back with readInt, so the two must stay in step.
 * Equality and hashing use the value alone.
 */
package com.torvera.android.entity.ids;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumReferralReminderId implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PremiumReferralReminderId> CREATOR = new Creator();
    private final int value;

    public static final class Creator implements Parcelable.Creator<PremiumReferralReminderId> {
        @Override
        public final PremiumReferralReminderId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PremiumReferralReminderId(parcel.readInt());
        }

        @Override
        public final PremiumReferralReminderId[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new PremiumReferralReminderId[size];
        }
    }

    public PremiumReferralReminderId(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumReferralReminderId)) {
            return false;
        }
        return this.value == ((PremiumReferralReminderId) obj).value;
    }

    @Override
    public int hashCode() {
        // The value itself is the hash, so id 42 hashes to 42, and equal ids always share a hash.
        return this.value;
    }

    @Override
    public String toString() {
        return "PremiumReferralReminderId(value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any extra field written here would need a matching read in createFromParcel, in the same
        // order.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.value);
    }
}
