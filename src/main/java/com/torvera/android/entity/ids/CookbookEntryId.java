/*
 * Wraps a single int as a typed identifier that can be passed through an Android Parcel and
 * compared by value. writeToParcel stores the int alone, and the nested Creator reads it back with
 * readInt to rebuild an equal instance, so both sides must keep the same single-int layout.
 */
package com.torvera.android.entity.ids;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookEntryId implements Parcelable {
    public static final Parcelable.Creator<CookbookEntryId> CREATOR = new Creator();

    private final int value;

    public static final class Creator implements Parcelable.Creator<CookbookEntryId> {
        @Override
        public final CookbookEntryId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CookbookEntryId(parcel.readInt());
        }

        @Override
        public final CookbookEntryId[] newArray(int size) {
            return new CookbookEntryId[size];
        }
    }

    public CookbookEntryId(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CookbookEntryId) {
                // Two ids are equal exactly when their ints match; a null or an object of another
                // type falls to the false branch.
                if (this.value != ((CookbookEntryId) other).value) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int getValue() {


        return this.value;
    }

    @Override
    public int hashCode() {
        // Boxing and hashing an int yields the int itself, so an id of 42 hashes to 42, which
        // keeps hashCode consistent with equals.
        return Integer.valueOf(this.value).hashCode();
    }

    @Override
    public String toString() {
        return "CookbookEntryId(value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.value);
    }
}
