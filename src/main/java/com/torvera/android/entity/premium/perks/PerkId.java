/*
 * Parcelable wrapper around one int perk identifier, written and read as a single int; equality
 * and hashing depend on that int alone.
 */
package com.torvera.android.entity.premium.perks;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PerkId implements Parcelable {
    public static final Parcelable.Creator<PerkId> CREATOR = new Creator();
    private final int value;

    public static final class Creator implements Parcelable.Creator<PerkId> {
        @Override
        public final PerkId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PerkId(parcel.readInt());
        }

        @Override
        public final PerkId[] newArray(int size) {
            return new PerkId[size];
        }
    }

    public PerkId(int value) {
        this.value = value;
    }

    /**
     * Decimal text of the value: 42 gives "42" and -5 gives "-5".
     */
    public final String asString() {
        return String.valueOf(this.value);
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return "PerkId(value=" + this.value + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Two PerkId objects with the same value are equal even when they are different instances.
        return this == obj || (obj instanceof PerkId) && this.value == ((PerkId) obj).value;
    }

    @Override
    public int hashCode() {
        // Returning the value itself gives equal ids equal hashes, and distinct ids never share a
        // hash.
        return this.value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.value);
    }
}
