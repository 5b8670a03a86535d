/*
 * Builds the event sent when a perk item is clicked, with the perk id under resource_id, its list
 * position, an optional premium flag, and two Via values for ref and via. Only ref and perkId are
 * checked for null; via and premium may be null, and the hash code counts null as 0. The event
 * name is fixed and is not part of equals, hashCode or toString.
 */
package com.torvera.android.analyticscontract.puree.logs.premium;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PremiumPerkItemLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event;
    @SerializedName("position")
    private final int position;
    /**
     * Boxed so the flag can be absent; equals uses Intrinsics.areEqual, so null matches only null.
     */
    @SerializedName("premium")
    private final Boolean premium;
    @SerializedName("resource_id")
    private final String perkId;
    /**
     * Typed as Via and not as a dedicated enum, so the ref key takes whatever serialized form Via
     * defines.
     */
    @SerializedName("ref")
    private final Via ref;
    @SerializedName("via")
    private final Via via;

    public enum EventRef {
        @SerializedName("premium_page")
        PREMIUM_PAGE,
        @SerializedName("premium_perks")
        PREMIUM_PERKS
    }

    public PremiumPerkItemLog(Via ref, Via via, String perkId, Boolean premium, int position) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(perkId, "perkId");
        this.ref = ref;
        this.via = via;
        this.perkId = perkId;
        this.premium = premium;
        this.position = position;
        this.event = "perks_item.click";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumPerkItemLog)) {
            return false;
        }
        PremiumPerkItemLog premiumPerkItemLog = (PremiumPerkItemLog) other;
        if (this.ref != premiumPerkItemLog.ref) {
            return false;
        }
        if (this.via != premiumPerkItemLog.via) {
            return false;
        }
        if (!Intrinsics.areEqual(this.perkId, premiumPerkItemLog.perkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.premium, premiumPerkItemLog.premium)) {
            return false;
        }
        if (this.position != premiumPerkItemLog.position) {
            return false;
        }
        return true;
    }

    /**
     * A non-null premium adds Boolean.hashCode, 1231 for true and 1237 for false, while null adds
     * 0, so the three states hash differently. The position is added last without another
     * multiply.
     */
    @Override
    public int hashCode() {
        int hashCode = this.ref.hashCode() * 31;
        Via via = this.via;
        int i = 0;
        int hashCode2 = (((hashCode + (via == null ? 0 : via.hashCode())) * 31) + this.perkId.hashCode()) * 31;
        Boolean bool = this.premium;
        if (bool != null) {
            i = bool.hashCode();
        }
        return ((hashCode2 + i) * 31) + this.position;
    }

    @Override
    public String toString() {
        return "PremiumPerkItemLog(ref=" + this.ref + ", via=" + this.via + ", perkId=" + this.perkId + ", premium=" + this.premium + ", position=" + this.position + ")";
    }
}
