/*
 * Parcelable summary of one perk: id, partner name and logo, title and a list of labels.
 * writeToParcel lays these out as id, name, logo, title, then a label count followed by each
 * label's constant name. The nested Creator reads that same sequence and rebuilds the label list
 * one entry at a time. PremiumPerksPaywallBundle writes and reads whole instances of this type
 * inside its own parcel, and AvailablePerks holds a list of them.
 */
package com.torvera.android.entity.premium.perks;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PremiumPerk implements Parcelable {
    public static final Parcelable.Creator<PremiumPerk> CREATOR = new Creator();
    private final List<PremiumPerkLabel> labels;
    private final Image partnerLogo;
    private final String partnerName;
    private final PerkId perkId;
    private final String title;

    public static final class Creator implements Parcelable.Creator<PremiumPerk> {
        @Override
        public final PremiumPerk createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            PerkId perkId = PerkId.CREATOR.createFromParcel(parcel);
            String partnerName = parcel.readString();
            Parcelable.Creator<Image> imageCreator = Image.CREATOR;
            Image partnerLogo = imageCreator.createFromParcel(parcel);
            String title = parcel.readString();
            // The count tells the reader how many label names follow before the parcel moves on. A
            // negative count makes the ArrayList constructor throw IllegalArgumentException.
            int labelCount = parcel.readInt();
            ArrayList labels = new ArrayList(labelCount);
            // For labels [RUNNING_OUT, FREE_TRIAL] the parcel carries 2, "RUNNING_OUT",
            // "FREE_TRIAL", so this loop runs twice and restores the labels in the same order.
            for (int i = 0; i != labelCount; i++) {
                // valueOf throws IllegalArgumentException when a stored name matches no
                // PremiumPerkLabel constant, so renaming a constant breaks reading parcels written
                // with the old name.
                labels.add(PremiumPerkLabel.valueOf(parcel.readString()));
            }
            // A null partner name or title read from the parcel makes the constructor's checks
            // throw NullPointerException here.
            return new PremiumPerk(perkId, partnerName, partnerLogo, title, labels);
        }

        @Override
        public final PremiumPerk[] newArray(int size) {
            return new PremiumPerk[size];
        }
    }

    public PremiumPerk(PerkId perkId, String partnerName, Image partnerLogo, String title, List<? extends PremiumPerkLabel> labels) {
        Intrinsics.checkNotNullParameter(perkId, "perkId");
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        Intrinsics.checkNotNullParameter(partnerLogo, "partnerLogo");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(labels, "labels");
        this.perkId = perkId;
        this.partnerName = partnerName;
        this.partnerLogo = partnerLogo;
        this.title = title;
        // The cast only narrows the static type; the caller's list object itself is stored, not a
        // copy.
        this.labels = (List<PremiumPerkLabel>) labels;
    }

    public final List<PremiumPerkLabel> getLabels() {
        return this.labels;
    }

    public final Image getPartnerLogo() {
        return this.partnerLogo;
    }

    public final String getPartnerName() {
        return this.partnerName;
    }

    public final PerkId getPerkId() {
        return this.perkId;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        PerkId perkId = this.perkId;
        String partnerName = this.partnerName;
        Image partnerLogo = this.partnerLogo;
        String title = this.title;
        List<PremiumPerkLabel> labels = this.labels;
        return "PremiumPerk(perkId=" + perkId + ", partnerName=" + partnerName + ", partnerLogo=" + partnerLogo + ", title=" + title + ", labels=" + labels + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPerk)) {
            return false;
        }
        PremiumPerk premiumPerk = (PremiumPerk) obj;
        if (!Intrinsics.areEqual(this.perkId, premiumPerk.perkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerName, premiumPerk.partnerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerLogo, premiumPerk.partnerLogo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, premiumPerk.title)) {
            return false;
        }
        // List equality is order-sensitive, so the same labels in a different order make two perks
        // unequal.
        return Intrinsics.areEqual(this.labels, premiumPerk.labels);
    }

    @Override
    public int hashCode() {
        return (((((((this.perkId.hashCode() * 31) + this.partnerName.hashCode()) * 31) + this.partnerLogo.hashCode()) * 31) + this.title.hashCode()) * 31) + this.labels.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        this.perkId.writeToParcel(parcel, flags);
        parcel.writeString(this.partnerName);
        this.partnerLogo.writeToParcel(parcel, flags);
        parcel.writeString(this.title);
        List<PremiumPerkLabel> list = this.labels;
        // Size prefix, then one constant name per label in iteration order. This must stay in step
        // with the read loop in Creator.
        parcel.writeInt(list.size());
        for (PremiumPerkLabel label : list) {
            parcel.writeString(label.name());
        }
    }
}
