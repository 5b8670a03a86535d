/*
 * Records one perk item event for Gson serialization, made of a fixed event string, two Via values
 * written under ref and via, a perk id written as resource_id, a nullable premium flag and a
 * position. Only ref and perkId are checked for null. via and the boxed premium may be null, and
 * equals and hashCode handle those two without throwing.
 */
package com.torvera.android.analytics.puree.logs.premium;

import com.torvera.android.entity.Via;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumPerkItemLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("ref")
    private final Via ref;

    @SerializedName("via")
    private final Via via;

    @SerializedName("resource_id")
    private final String perkId;

    /**
     * Boxed so that the flag can be absent; Gson skips null fields by default, so a null flag
     * produces no premium key.
     */
    @SerializedName("premium")
    private final Boolean premium;

    @SerializedName("position")
    private final int position;

    public PremiumPerkItemLog(Via ref, Via via, String perkId, Boolean premium, int position) {
        Intrinsics.checkNotNullExpressionValue(ref, "ref");
        Intrinsics.checkNotNullExpressionValue(perkId, "perkId");

        this.ref = ref;
        this.via = via;
        this.perkId = perkId;
        this.premium = premium;
        this.position = position;
        this.event = "perks_item.click";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PremiumPerkItemLog)) return false;
        PremiumPerkItemLog thatPremiumPerkItemLog = ((PremiumPerkItemLog) other);
        if (ref != thatPremiumPerkItemLog.ref) return false;
        if (via != thatPremiumPerkItemLog.via) return false;
        if (!Intrinsics.areEqual(perkId, thatPremiumPerkItemLog.perkId)) return false;
        if (!Intrinsics.areEqual(premium, thatPremiumPerkItemLog.premium)) return false;
        if (position != thatPremiumPerkItemLog.position) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // ref and perkId are hashed directly because the constructor rejects null for them, while
        // via and premium add 0 when null.
        int result = ref.hashCode();
        result = 31 * result + (via == null ? 0 : via.hashCode());
        result = 31 * result + perkId.hashCode();
        result = 31 * result + (premium == null ? 0 : premium.hashCode());
        result = 31 * result + position;
        return result;
    }

    @Override
    public String toString() {
        return "PremiumPerkItemLog(ref=" + ref + ", via=" + via + ", perkId=" + perkId + ", premium=" + premium + ", position=" + position + ")";
    }

    /**
     * Two values serialized as the lowercase annotation strings.
     */
    public enum EventRef {
        @SerializedName("premium_page")
        PREMIUM_PAGE,
        @SerializedName("premium_perks")
        PREMIUM_PERKS,
    }
}
