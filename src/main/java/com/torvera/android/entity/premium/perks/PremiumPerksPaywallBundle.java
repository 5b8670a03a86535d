/*
 * Parcelable bundle of a perk list, a per-period count, a TorveraSku and a boolean flag, moved
 * between Android components as one object. writeToParcel emits a perk count, each PremiumPerk
 * through its own parcel code, the period count, the SKU through its own parcel code, and the flag
 * as 1 or 0. The nested Creator reads that sequence back in the same order, so each PremiumPerk's
 * own label list is consumed inside its own read. The constructor rejects a null list or SKU.
 */
package com.torvera.android.entity.premium.perks;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.premium.billing.TorveraSku;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PremiumPerksPaywallBundle implements Parcelable {
    public static final Parcelable.Creator<PremiumPerksPaywallBundle> CREATOR = new Creator();
    private final boolean neverPremium;
    private final int perksPerPeriod;
    private final List<PremiumPerk> premiumPerks;
    private final TorveraSku sku;

    public static final class Creator implements Parcelable.Creator<PremiumPerksPaywallBundle> {
        @Override
        public final PremiumPerksPaywallBundle createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int perkCount = parcel.readInt();
            // The leading count sizes the list and bounds the loop. Each iteration reads one whole
            // PremiumPerk, including its labels, before the next one starts.
            ArrayList premiumPerks = new ArrayList(perkCount);
            for (int i = 0; i != perkCount; i++) {
                premiumPerks.add(PremiumPerk.CREATOR.createFromParcel(parcel));
            }
            // Java evaluates these arguments left to right, so perksPerPeriod is read before the
            // SKU and the flag comes last, matching writeToParcel. Any nonzero int for the flag
            // reads back as true.
            return new PremiumPerksPaywallBundle(premiumPerks, parcel.readInt(), TorveraSku.CREATOR.createFromParcel(parcel), parcel.readInt() != 0);
        }

        @Override
        public final PremiumPerksPaywallBundle[] newArray(int size) {
            return new PremiumPerksPaywallBundle[size];
        }
    }

    /**
     * perksPerPeriod is stored without a range check. An empty perk list is accepted and parcels
     * as a single zero count.
     */
    public PremiumPerksPaywallBundle(List<PremiumPerk> premiumPerks, int perksPerPeriod, TorveraSku sku, boolean neverPremium) {
        Intrinsics.checkNotNullParameter(premiumPerks, "premiumPerks");
        Intrinsics.checkNotNullParameter(sku, "sku");
        this.premiumPerks = premiumPerks;
        this.perksPerPeriod = perksPerPeriod;
        this.sku = sku;
        this.neverPremium = neverPremium;
    }

    public final boolean isNeverPremium() {
        return this.neverPremium;
    }

    public final int getPerksPerPeriod() {
        return this.perksPerPeriod;
    }

    public final List<PremiumPerk> getPremiumPerks() {
        return this.premiumPerks;
    }

    public final TorveraSku getSku() {
        return this.sku;
    }

    @Override
    public String toString() {
        List<PremiumPerk> premiumPerks = this.premiumPerks;
        int perksPerPeriod = this.perksPerPeriod;
        TorveraSku sku = this.sku;
        boolean neverPremium = this.neverPremium;
        return "PremiumPerksPaywallBundle(premiumPerks=" + premiumPerks + ", perksPerPeriod=" + perksPerPeriod + ", sku=" + sku + ", neverPremium=" + neverPremium + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPerksPaywallBundle)) {
            return false;
        }
        PremiumPerksPaywallBundle premiumPerksPaywallBundle = (PremiumPerksPaywallBundle) obj;
        if (!Intrinsics.areEqual(this.premiumPerks, premiumPerksPaywallBundle.premiumPerks)) {
            return false;
        }
        if (this.perksPerPeriod != premiumPerksPaywallBundle.perksPerPeriod) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sku, premiumPerksPaywallBundle.sku)) {
            return false;
        }
        return this.neverPremium == premiumPerksPaywallBundle.neverPremium;
    }

    @Override
    public int hashCode() {
        // The flag adds 1 or 0, so two bundles that differ only in neverPremium have hashes that
        // differ by exactly 1.
        return (((((this.premiumPerks.hashCode() * 31) + this.perksPerPeriod) * 31) + this.sku.hashCode()) * 31) + (this.neverPremium ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        List<PremiumPerk> list = this.premiumPerks;
        parcel.writeInt(list.size());
        for (PremiumPerk perk : list) {
            perk.writeToParcel(parcel, flags);
        }
        parcel.writeInt(this.perksPerPeriod);
        this.sku.writeToParcel(parcel, flags);
        // The boolean goes out as an int, 1 for true and 0 for false, because Creator reads it
        // back with readInt.
        parcel.writeInt(this.neverPremium ? 1 : 0);
    }
}
