/*
 * Wraps an int as a typed id for a cookbook collaboration request, so it cannot be mixed up with
 * other int ids at compile time. It parcels as a single int. Equality compares the ints, and the
 * hash code is the int itself.
 */
package com.torvera.android.entity.ids;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCollaborationRequestId implements Parcelable {
    public static final Parcelable.Creator<CookbookCollaborationRequestId> CREATOR = new Creator();

    private final int value;

    public static final class Creator implements Parcelable.Creator<CookbookCollaborationRequestId> {
        @Override
        public final CookbookCollaborationRequestId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back the one int that writeToParcel wrote. Any int is accepted, including 0
            // and negative values.
            return new CookbookCollaborationRequestId(parcel.readInt());
        }

        @Override
        public final CookbookCollaborationRequestId[] newArray(int size) {
            return new CookbookCollaborationRequestId[size];
        }
    }

    public CookbookCollaborationRequestId(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getValue() {
        return this.value;
    }

    public int hashCode() {
        // Returning the value itself keeps hashCode consistent with equals, since equal ids hold
        // equal ints. For example, value 42 hashes to 42.
        return this.value;
    }

    public String toString() {
        return "CookbookCollaborationRequestId(value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CookbookCollaborationRequestId) && this.value == ((CookbookCollaborationRequestId) obj).value;
    }
}
