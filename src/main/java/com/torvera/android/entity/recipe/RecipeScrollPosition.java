/*
 * Parcelable wrapper around a single int scrollY value. writeToParcel writes that one int and
 * createFromParcel reads one int back, so any value, negative ones included, survives a round trip
 * unchanged.
 */
package com.torvera.android.entity.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeScrollPosition implements Parcelable {
    public static final Parcelable.Creator<RecipeScrollPosition> CREATOR = new RecipeScrollPosition.Creator();

    private final int scrollY;


    public static final class Creator implements Parcelable.Creator<RecipeScrollPosition> {
        @Override
        public final RecipeScrollPosition createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the single int written by writeToParcel; no header or version precedes it.
            return new RecipeScrollPosition(parcel.readInt());
        }

        @Override
        public final RecipeScrollPosition[] newArray(int size) {
            return new RecipeScrollPosition[size];
        }
    }

    public RecipeScrollPosition(int scrollY) {
        this.scrollY = scrollY;
    }

    public final int getScrollY() {
        return this.scrollY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecipeScrollPosition)) {
            return false;
        }
        return this.scrollY == ((RecipeScrollPosition) other).scrollY;
    }

    @Override
    public int hashCode() {
        // The int itself serves as the hash, so equal positions hash alike; for example, scrollY
        // 120 hashes to 120.
        return this.scrollY;
    }

    @Override
    public String toString() {
        return "RecipeScrollPosition(scrollY=" + this.scrollY + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.scrollY);
    }
}
