/*
 * Wraps a single non-null string as a referral code value object that travels in a Parcel as that
 * one string. Equality and hashing depend on the string alone.
 */
package com.torvera.android.entity.premium;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumReferralCode implements Parcelable {
    public static final Parcelable.Creator<PremiumReferralCode> CREATOR = new Creator();

    private final String value;

    public static final class Creator implements Parcelable.Creator<PremiumReferralCode> {
        @Override
        public final PremiumReferralCode createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel fails the constructor's null check instead of
            // yielding a code without a value.
            return new PremiumReferralCode(parcel.readString());
        }

        @Override
        public final PremiumReferralCode[] newArray(int i) {
            return new PremiumReferralCode[i];
        }
    }

    public PremiumReferralCode(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only when the other object is a PremiumReferralCode with an equal string. hashCode
        // returns that string's hash, so equal codes hash alike.
        if (!(obj instanceof PremiumReferralCode) || !Intrinsics.areEqual(this.value, ((PremiumReferralCode) obj).value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "PremiumReferralCode(value=" + this.value + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.value);
    }
}
