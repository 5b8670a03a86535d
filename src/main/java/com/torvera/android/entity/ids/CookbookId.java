/*
 * Wraps a non-null string as a typed identifier that travels through an Android Parcel and
 * compares by string content. The constructor rejects null, writeToParcel writes the string alone,
 * and the Creator reads one string back and passes it straight to the constructor, so a parcel
 * whose string slot holds null cannot be turned into an instance.
 */
package com.torvera.android.entity.ids;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookId implements Parcelable {
    public static final Parcelable.Creator<CookbookId> CREATOR = new Creator();

    private final String value;

    public static final class Creator implements Parcelable.Creator<CookbookId> {
        @Override
        public final CookbookId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CookbookId(parcel.readString());
        }

        @Override
        public final CookbookId[] newArray(int size) {
            return new CookbookId[size];
        }
    }

    public CookbookId(String value) {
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
            if (other instanceof CookbookId) {
                // Intrinsics.areEqual compares the strings with equals, so two separately built
                // ids with the same text are equal.
                if (!Intrinsics.areEqual(this.value, ((CookbookId) other).value)) {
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

    /**
     * Returns the same string as getValue; both read the one field.
     */
    public final String getValueString() {


        return this.value;
    }

    @Override
    public int hashCode() {
        // Delegates to String.hashCode, so equal text always gives equal hashes.
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "CookbookId(value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.value);
    }
}
