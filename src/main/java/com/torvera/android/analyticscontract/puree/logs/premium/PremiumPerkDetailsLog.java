/*
 * Builds the event sent when a perk's details page is opened, with how it was found, the perk id,
 * whether the user is premium, and a nested metadata object holding the number of perks left.
 * Metadata serializes as its own JSON object under the metadata key, so the count appears as
 * metadata.perks_left and not at the top level. The int constructor wraps the count in a new
 * Metadata and delegates to the main constructor. Both paths therefore run the same null checks
 * and set the same fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.premium;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PremiumPerkDetailsLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event;
    @SerializedName("find_method")
    private final FindMethod findMethod;
    @SerializedName("metadata")
    private final Metadata metadata;
    /**
     * A primitive, so it is always written as true or false.
     */
    @SerializedName("premium")
    private final boolean premium;
    @SerializedName("resource_id")
    private final String perkId;

    /**
     * A value holder whose equality and hash depend only on perksLeft; its hashCode is the count
     * itself, so 3 hashes to 3.
     */
    public static final class Metadata {
        @SerializedName("perks_left")
        private final int perksLeft;

        public Metadata(int perksLeft) {
            this.perksLeft = perksLeft;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Metadata)) {
                return false;
            }
            if (this.perksLeft != ((Metadata) other).perksLeft) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.perksLeft;
        }

        @Override
        public String toString() {
            return "Metadata(perksLeft=" + this.perksLeft + ")";
        }
    }

    public PremiumPerkDetailsLog(FindMethod findMethod, String perkId, boolean premium, Metadata metadata) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(perkId, "perkId");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        this.findMethod = findMethod;
        this.perkId = perkId;
        this.premium = premium;
        this.metadata = metadata;
        this.event = "perk_details.open";
    }

    /**
     * A shortcut that turns perksLeft 2 into new Metadata(2), so logs built either way from equal
     * values are equal.
     */
    public PremiumPerkDetailsLog(FindMethod findMethod, String perkId, boolean premium, int perksLeft) {
        this(findMethod, perkId, premium, new Metadata(perksLeft));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumPerkDetailsLog)) {
            return false;
        }
        PremiumPerkDetailsLog premiumPerkDetailsLog = (PremiumPerkDetailsLog) other;
        if (this.findMethod != premiumPerkDetailsLog.findMethod) {
            return false;
        }
        if (!Intrinsics.areEqual(this.perkId, premiumPerkDetailsLog.perkId)) {
            return false;
        }
        if (this.premium != premiumPerkDetailsLog.premium) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadata, premiumPerkDetailsLog.metadata)) {
            return false;
        }
        return true;
    }

    /**
     * The boolean adds 1 or 0 instead of Boolean.hashCode's 1231 or 1237; the result still agrees
     * with equals.
     */
    @Override
    public int hashCode() {
        int hashCode = (this.findMethod.hashCode() * 31) + this.perkId.hashCode();
        boolean premium = this.premium;
        return (((hashCode * 31) + (premium ? 1 : 0)) * 31) + this.metadata.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumPerkDetailsLog(findMethod=" + this.findMethod + ", perkId=" + this.perkId + ", premium=" + this.premium + ", metadata=" + this.metadata + ")";
    }
}
