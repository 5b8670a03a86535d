/*
 * An inbox item content holding a long id, a type string and an optional CookingTip, which can be
 * written to and read back from a Parcel. Equality and hashing use all three fields, and the tip
 * is the only field that may be null.
 */
package com.torvera.android.entity.midenor;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.inbox.InboxItemContent;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedTipToRecipe implements InboxItemContent, Parcelable {
    public static final Parcelable.Creator<LinkedTipToRecipe> CREATOR = new Creator();

    private final long id;
    private final String type;
    private final CookingTip targetTip;

    public int describeContents() {
        return 0;
    }

    /**
     * The layout is the id as a long, the type as a string, then 0 for no tip or 1 followed by the
     * tip's own data. The Creator reads in this same order.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(id);
        out.writeString(type);
        CookingTip targetTip = this.targetTip;
        if (targetTip == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            targetTip.writeToParcel(out, flags);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LinkedTipToRecipe(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", targetTip=");
        sb.append(this.targetTip);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Long.hashCode folds the upper and lower 32 bits of the id together. The type and the tip are
     * then mixed in with 31, and a null tip adds 0.
     */
    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.id);
        int itemHash = ((hashCode * 31) + this.type.hashCode()) * 31;
        CookingTip cookingTip = this.targetTip;
        return itemHash + (cookingTip != null ? cookingTip.hashCode() : 0);
    }

    /**
     * The id is compared with ==, and the type and tip with areEqual, so two null tips match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkedTipToRecipe)) {
            return false;
        }
        LinkedTipToRecipe linkedTipToRecipe = (LinkedTipToRecipe) obj;
        return this.id == linkedTipToRecipe.id && Intrinsics.areEqual(this.type, linkedTipToRecipe.type) && Intrinsics.areEqual(this.targetTip, linkedTipToRecipe.targetTip);
    }

    /**
     * Only type is checked for null; the id is primitive and targetTip may be null. The id and
     * type have no getters.
     */
    public LinkedTipToRecipe(long id, String type, CookingTip targetTip) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.type = type;
        this.targetTip = targetTip;
    }

    public final CookingTip getTargetTip() {
        return this.targetTip;
    }

    public static final class Creator implements Parcelable.Creator<LinkedTipToRecipe> {
        /**
         * A flag of 0 gives a null tip, and any other value reads a CookingTip next. Java's
         * left-to-right argument evaluation keeps the reads in the written order.
         */
        @Override
        public final LinkedTipToRecipe createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LinkedTipToRecipe(parcel.readLong(), parcel.readString(), parcel.readInt() == 0 ? null : CookingTip.CREATOR.createFromParcel(parcel));
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        @Override
        public final LinkedTipToRecipe[] newArray(int size) {
            return new LinkedTipToRecipe[size];
        }
    }
}
