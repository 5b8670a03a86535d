/*
 * Parcelable value object for a claimed perk: perk id, partner name and logo, title, instructions,
 * terms, a voucher code and a claim URL. writeToParcel emits the fields in a fixed order, and the
 * nested Creator rebuilds an instance by reading them back in that same order. perkId and
 * partnerLogo go through their own parcel code, while the six strings use writeString and
 * readString. Because the constructor rejects every null, a parcel whose string slot holds null
 * fails on reconstruction. equals, hashCode and toString cover all eight fields.
 */
package com.torvera.android.entity.premium.perks;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimedPerk implements Parcelable {
    /**
     * Android locates the unparceling factory through a public static field named exactly CREATOR,
     * so this field's name and type must stay as they are.
     */
    public static final Parcelable.Creator<ClaimedPerk> CREATOR = new Creator();
    private final String claimUrl;
    private final String instructions;
    private final String partnerName;
    private final Image partnerLogo;
    private final PerkId perkId;
    private final String termsAndConditions;
    private final String title;
    private final String voucherCode;

    /**
     * Mirrors writeToParcel: id, partner name, logo, then title, instructions, terms, voucherCode
     * and claimUrl. A change to the order on either side shifts every later read onto the wrong
     * value.
     */
    public static final class Creator implements Parcelable.Creator<ClaimedPerk> {
        @Override
        public final ClaimedPerk createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Parcelable.Creator<PerkId> creator = PerkId.CREATOR;
            Parcelable.Creator<Image> imageCreator = Image.CREATOR;
            // Java evaluates constructor arguments left to right, so the reads happen in exactly
            // the write order. A null string read here makes the constructor throw
            // NullPointerException.
            return new ClaimedPerk(creator.createFromParcel(parcel), parcel.readString(), imageCreator.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final ClaimedPerk[] newArray(int size) {
            return new ClaimedPerk[size];
        }
    }

    /**
     * Every argument is null-checked before any field is assigned, so a failed check throws before
     * the new object is used.
     */
    public ClaimedPerk(PerkId perkId, String partnerName, Image partnerLogo, String title, String instructions, String termsAndConditions, String voucherCode, String claimUrl) {
        Intrinsics.checkNotNullParameter(perkId, "perkId");
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        Intrinsics.checkNotNullParameter(partnerLogo, "partnerLogo");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(instructions, "instructions");
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
        Intrinsics.checkNotNullParameter(voucherCode, "voucherCode");
        Intrinsics.checkNotNullParameter(claimUrl, "claimUrl");
        this.perkId = perkId;
        this.partnerName = partnerName;
        this.partnerLogo = partnerLogo;
        this.title = title;
        this.instructions = instructions;
        this.termsAndConditions = termsAndConditions;
        this.voucherCode = voucherCode;
        this.claimUrl = claimUrl;
    }

    public final String getClaimUrl() {
        return this.claimUrl;
    }

    public final String getInstructions() {
        return this.instructions;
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

    public final String getTermsAndConditions() {
        return this.termsAndConditions;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVoucherCode() {
        return this.voucherCode;
    }

    @Override
    public String toString() {
        PerkId perkId = this.perkId;
        String partnerName = this.partnerName;
        Image partnerLogo = this.partnerLogo;
        String title = this.title;
        String instructions = this.instructions;
        String termsAndConditions = this.termsAndConditions;
        String voucherCode = this.voucherCode;
        String claimUrl = this.claimUrl;
        return "ClaimedPerk(perkId=" + perkId + ", partnerName=" + partnerName + ", partnerLogo=" + partnerLogo + ", title=" + title + ", instructions=" + instructions + ", termsAndConditions=" + termsAndConditions + ", voucherCode=" + voucherCode + ", claimUrl=" + claimUrl + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null and for any other class, so both cases return false here.
        if (!(obj instanceof ClaimedPerk)) {
            return false;
        }
        ClaimedPerk claimedPerk = (ClaimedPerk) obj;
        if (!Intrinsics.areEqual(this.perkId, claimedPerk.perkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerName, claimedPerk.partnerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerLogo, claimedPerk.partnerLogo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, claimedPerk.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.instructions, claimedPerk.instructions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termsAndConditions, claimedPerk.termsAndConditions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voucherCode, claimedPerk.voucherCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.claimUrl, claimedPerk.claimUrl);
    }

    @Override
    public int hashCode() {
        // Folds all eight field hashes with multiplier 31, in equals order; none can be null
        // because the constructor rejects nulls.
        return (((((((((((((this.perkId.hashCode() * 31) + this.partnerName.hashCode()) * 31) + this.partnerLogo.hashCode()) * 31) + this.title.hashCode()) * 31) + this.instructions.hashCode()) * 31) + this.termsAndConditions.hashCode()) * 31) + this.voucherCode.hashCode()) * 31) + this.claimUrl.hashCode();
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
        parcel.writeString(this.instructions);
        parcel.writeString(this.termsAndConditions);
        parcel.writeString(this.voucherCode);
        parcel.writeString(this.claimUrl);
    }
}
