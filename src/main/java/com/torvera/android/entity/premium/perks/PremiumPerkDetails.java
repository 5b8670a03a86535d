/*
 * Immutable value holding the full detail of one perk: id, partner logo and name, title,
 * instructions, terms, the remaining and per-period perk counts, the next claim period date, and
 * labels. The type is not Parcelable. Besides plain getters, isNotFreeTrial derives a flag from
 * the label list. equals, hashCode and toString cover all ten fields.
 */
package com.torvera.android.entity.premium.perks;

import com.torvera.android.entity.Image;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.joda.time.DateTime;

public final class PremiumPerkDetails {
    private final String instructions;
    private final List<PremiumPerkLabel> labels;
    private final int maxPerksPerPeriod;
    private final DateTime nextClaimPeriodDate;
    private final Image partnerLogo;
    private final String partnerName;
    private final PerkId perkId;
    private final int perksLeft;
    private final String termsAndConditions;
    private final String title;

    /**
     * Every reference argument is null-checked and throws NullPointerException with the
     * parameter's name. perksLeft and maxPerksPerPeriod are stored as given, with no range checks.
     */
    public PremiumPerkDetails(PerkId perkId, Image partnerLogo, String partnerName, String title, String instructions, String termsAndConditions, int perksLeft, int maxPerksPerPeriod, DateTime nextClaimPeriodDate, List<? extends PremiumPerkLabel> labels) {
        Intrinsics.checkNotNullParameter(perkId, "perkId");
        Intrinsics.checkNotNullParameter(partnerLogo, "partnerLogo");
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(instructions, "instructions");
        Intrinsics.checkNotNullParameter(termsAndConditions, "termsAndConditions");
        Intrinsics.checkNotNullParameter(nextClaimPeriodDate, "nextClaimPeriodDate");
        Intrinsics.checkNotNullParameter(labels, "labels");
        this.perkId = perkId;
        this.partnerLogo = partnerLogo;
        this.partnerName = partnerName;
        this.title = title;
        this.instructions = instructions;
        this.termsAndConditions = termsAndConditions;
        this.perksLeft = perksLeft;
        this.maxPerksPerPeriod = maxPerksPerPeriod;
        this.nextClaimPeriodDate = nextClaimPeriodDate;
        // The cast only changes the static type. The list passed in is kept by reference, so
        // anyone still holding it can change what this object reports.
        this.labels = (List<PremiumPerkLabel>) labels;
    }

    public final String getInstructions() {
        return this.instructions;
    }

    public final List<PremiumPerkLabel> getLabels() {
        return this.labels;
    }

    public final int getMaxPerksPerPeriod() {
        return this.maxPerksPerPeriod;
    }

    public final DateTime getNextClaimPeriodDate() {
        return this.nextClaimPeriodDate;
    }

    public final Image getPartnerLogo() {
        return this.partnerLogo;
    }

    public final String getPartnerName() {
        return this.partnerName;
    }

    public final int getPerksLeft() {
        return this.perksLeft;
    }

    public final String getTermsAndConditions() {
        return this.termsAndConditions;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Exposed as getId, although the field and constructor parameter are named perkId.
     */
    public final PerkId getId() {
        return this.perkId;
    }

    /**
     * True unless the label list contains FREE_TRIAL: [RUNNING_OUT] and an empty list both give
     * true, [OUT_OF_STOCK, FREE_TRIAL] gives false. A duplicated FREE_TRIAL still gives false.
     */
    public final boolean isNotFreeTrial() {
        return !this.labels.contains(PremiumPerkLabel.FREE_TRIAL);
    }

    @Override
    public String toString() {
        PerkId perkId = this.perkId;
        Image partnerLogo = this.partnerLogo;
        String partnerName = this.partnerName;
        String title = this.title;
        String instructions = this.instructions;
        String termsAndConditions = this.termsAndConditions;
        int perksLeft = this.perksLeft;
        int maxPerksPerPeriod = this.maxPerksPerPeriod;
        DateTime nextClaimPeriodDate = this.nextClaimPeriodDate;
        List<PremiumPerkLabel> labels = this.labels;
        return "PremiumPerkDetails(perkId=" + perkId + ", partnerLogo=" + partnerLogo + ", partnerName=" + partnerName + ", title=" + title + ", instructions=" + instructions + ", termsAndConditions=" + termsAndConditions + ", perksLeft=" + perksLeft + ", maxPerksPerPeriod=" + maxPerksPerPeriod + ", nextClaimPeriodDate=" + nextClaimPeriodDate + ", labels=" + labels + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPerkDetails)) {
            return false;
        }
        PremiumPerkDetails premiumPerkDetails = (PremiumPerkDetails) obj;
        if (!Intrinsics.areEqual(this.perkId, premiumPerkDetails.perkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerLogo, premiumPerkDetails.partnerLogo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partnerName, premiumPerkDetails.partnerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, premiumPerkDetails.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.instructions, premiumPerkDetails.instructions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.termsAndConditions, premiumPerkDetails.termsAndConditions)) {
            return false;
        }
        if (this.perksLeft != premiumPerkDetails.perksLeft) {
            return false;
        }
        if (this.maxPerksPerPeriod != premiumPerkDetails.maxPerksPerPeriod) {
            return false;
        }
        // Joda DateTime equality compares chronology as well as the instant, so the same moment in
        // another time zone makes the details unequal.
        if (!Intrinsics.areEqual(this.nextClaimPeriodDate, premiumPerkDetails.nextClaimPeriodDate)) {
            return false;
        }
        // List equality depends on order, so identical labels in a different order compare
        // unequal.
        return Intrinsics.areEqual(this.labels, premiumPerkDetails.labels);
    }

    @Override
    public int hashCode() {
        // Folds all ten fields with multiplier 31, adding the two ints directly; overflow wraps.
        // The label list's hash is built from enum identity hashes, which can differ between runs.
        return (((((((((((((((((this.perkId.hashCode() * 31) + this.partnerLogo.hashCode()) * 31) + this.partnerName.hashCode()) * 31) + this.title.hashCode()) * 31) + this.instructions.hashCode()) * 31) + this.termsAndConditions.hashCode()) * 31) + this.perksLeft) * 31) + this.maxPerksPerPeriod) * 31) + this.nextClaimPeriodDate.hashCode()) * 31) + this.labels.hashCode();
    }
}
