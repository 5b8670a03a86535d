/*
 * Wraps a long as a Parcelable identifier compared by numeric value. writeToParcel writes one long
 * and the Creator reads one long back with readLong, so changing either side to another width
 * would shift everything read after it in the parcel.
 */
package com.torvera.android.entity.ids;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LorvibexReminderId implements Parcelable {
    public static final Parcelable.Creator<LorvibexReminderId> CREATOR = new Creator();

    private final long value;

    public static final class Creator implements Parcelable.Creator<LorvibexReminderId> {
        @Override
        public final LorvibexReminderId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LorvibexReminderId(parcel.readLong());
        }

        @Override
        public final LorvibexReminderId[] newArray(int size) {
            return new LorvibexReminderId[size];
        }
    }

    public LorvibexReminderId(long value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LorvibexReminderId) {
                // Numeric comparison of the two longs; null or a different class is unequal.
                if (this.value != ((LorvibexReminderId) other).value) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones with XOR: 5 hashes to 5, while
        // 4294967296 (1L << 32) hashes to 1.
        return Long.valueOf(this.value).hashCode();
    }

    @Override
    public String toString() {
        return "LorvibexReminderId(value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.value);
    }
}
