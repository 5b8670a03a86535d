/*
 * Holds an identifier as a non-null string and makes it Parcelable and comparable by value. The
 * constructor's null check guards both direct construction and createFromParcel, since the Creator
 * passes parcel.readString() straight into it. writeToParcel and createFromParcel each handle
 * exactly one string.
 */
package com.torvera.android.entity.ids;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookInvitationId implements Parcelable {
    public static final Parcelable.Creator<CookbookInvitationId> CREATOR = new Creator();

    private final String value;

    public static final class Creator implements Parcelable.Creator<CookbookInvitationId> {
        @Override
        public final CookbookInvitationId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CookbookInvitationId(parcel.readString());
        }

        @Override
        public final CookbookInvitationId[] newArray(int size) {
            return new CookbookInvitationId[size];
        }
    }

    public CookbookInvitationId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CookbookInvitationId) {
                // Equality is by string content rather than by instance, so ids rebuilt from a
                // parcel match the ones that were written.
                if (!Intrinsics.areEqual(this.value, ((CookbookInvitationId) other).value)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final String getValue() {


        return this.value;
    }

    @Override
    public int hashCode() {
        // Matches equals: both depend only on the string.
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        // For a value of abc this yields CookbookInvitationId(value=abc), with no quoting around
        // the text.
        return "CookbookInvitationId(value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.value);
    }
}
