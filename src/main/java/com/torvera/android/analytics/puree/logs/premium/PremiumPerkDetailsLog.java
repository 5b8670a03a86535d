/*
 * Describes one analytics record: a fixed event string, the find method, a perk id written as
 * resource_id, a premium flag and a nested Metadata object holding a perks-left count. The int
 * constructor wraps the count in a new Metadata and delegates to the main constructor, which
 * rejects a null findMethod, perkId or metadata. Equality and hashing compare all four
 * caller-supplied fields, and compare Metadata by value through its own equals and hashCode.
 */
package com.torvera.android.analytics.puree.logs.premium;

import com.torvera.android.entity.FindMethod;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumPerkDetailsLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("find_method")
    private final FindMethod findMethod;

    @SerializedName("resource_id")
    private final String perkId;

    @SerializedName("premium")
    private final boolean premium;

    /**
     * Serialized as a nested JSON object; for example, perksLeft 3 gives
     * "metadata":{"perks_left":3}.
     */
    @SerializedName("metadata")
    private final Metadata metadata;

    public PremiumPerkDetailsLog(FindMethod findMethod, String perkId, boolean premium, int perksLeft) {
        // Callers that have only a count get a fresh Metadata, and two logs built this way with
        // the same count still compare equal.
        this(findMethod, perkId, premium, (new Metadata(perksLeft)));
    }

    public PremiumPerkDetailsLog(FindMethod findMethod, String perkId, boolean premium, Metadata metadata) {
        Intrinsics.checkNotNullExpressionValue(findMethod, "findMethod");
        Intrinsics.checkNotNullExpressionValue(perkId, "perkId");
        Intrinsics.checkNotNullExpressionValue(metadata, "metadata");

        this.findMethod = findMethod;
        this.perkId = perkId;
        this.premium = premium;
        this.metadata = metadata;
        this.event = "perk_details.open";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PremiumPerkDetailsLog)) return false;
        PremiumPerkDetailsLog thatPremiumPerkDetailsLog = ((PremiumPerkDetailsLog) other);
        if (findMethod != thatPremiumPerkDetailsLog.findMethod) return false;
        if (!Intrinsics.areEqual(perkId, thatPremiumPerkDetailsLog.perkId)) return false;
        if (premium != thatPremiumPerkDetailsLog.premium) return false;
        if (!Intrinsics.areEqual(metadata, thatPremiumPerkDetailsLog.metadata)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = findMethod.hashCode();
        result = 31 * result + perkId.hashCode();
        // Maps the flag to 1 or 0 before mixing it in.
        result = 31 * result + (premium ? 1 : 0);
        result = 31 * result + metadata.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PremiumPerkDetailsLog(findMethod=" + findMethod + ", perkId=" + perkId + ", premium=" + premium + ", metadata=" + metadata + ")";
    }

    /**
     * Value type for the nested metadata object; its equals and hashCode compare the count, so the
     * outer log's equality works by value.
     */
    public static final class Metadata {
        @SerializedName("perks_left")
        private final int perksLeft;

        public Metadata(int perksLeft) {
            this.perksLeft = perksLeft;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Metadata)) return false;
            Metadata thatMetadata = ((Metadata) other);
            if (perksLeft != thatMetadata.perksLeft) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The count itself is the hash; for example, 3 hashes to 3.
            int result = perksLeft;
            return result;
        }

        @Override
        public String toString() {
            return "Metadata(perksLeft=" + perksLeft + ")";
        }
    }
}
