/*
 * Parcelable pair of a perk id and a FindMethod value, so both travel between Android components
 * as one object. writeToParcel writes the id through PerkId's own parcel code and the enum by its
 * constant name. The nested Creator reads them back in the same order.
 */
package com.torvera.android.entity.premium.perks;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.FindMethod;

import kotlin.jvm.internal.Intrinsics;

public final class PerkDetailsBundle implements Parcelable {
    public static final Parcelable.Creator<PerkDetailsBundle> CREATOR = new Creator();
    private final FindMethod findMethod;
    private final PerkId perkId;

    public static final class Creator implements Parcelable.Creator<PerkDetailsBundle> {
        @Override
        public final PerkDetailsBundle createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // FindMethod.valueOf throws IllegalArgumentException when the stored name matches no
            // constant, and NullPointerException when the string is null. Renaming a FindMethod
            // constant therefore breaks reading any parcel written with the old name.
            return new PerkDetailsBundle(PerkId.CREATOR.createFromParcel(parcel), FindMethod.valueOf(parcel.readString()));
        }

        @Override
        public final PerkDetailsBundle[] newArray(int size) {
            return new PerkDetailsBundle[size];
        }
    }

    public PerkDetailsBundle(PerkId perkId, FindMethod findMethod) {
        Intrinsics.checkNotNullParameter(perkId, "perkId");
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        this.perkId = perkId;
        this.findMethod = findMethod;
    }

    public final FindMethod getFindMethod() {
        return this.findMethod;
    }

    public final PerkId getPerkId() {
        return this.perkId;
    }

    @Override
    public String toString() {
        PerkId perkId = this.perkId;
        FindMethod findMethod = this.findMethod;
        return "PerkDetailsBundle(perkId=" + perkId + ", findMethod=" + findMethod + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerkDetailsBundle)) {
            return false;
        }
        PerkDetailsBundle perkDetailsBundle = (PerkDetailsBundle) obj;
        if (!Intrinsics.areEqual(this.perkId, perkDetailsBundle.perkId)) {
            return false;
        }
        // Enum constants are singletons, so a reference comparison is enough.
        return this.findMethod == perkDetailsBundle.findMethod;
    }

    @Override
    public int hashCode() {
        // PerkId hashes to its int value and an enum uses its identity hash. For id 7 the result
        // is 217 plus a value that can differ between process runs, so the hash should not be
        // persisted.
        return (this.perkId.hashCode() * 31) + this.findMethod.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        this.perkId.writeToParcel(parcel, flags);
        parcel.writeString(this.findMethod.name());
    }
}
