/*
 * Builds the event sent on a visit to the premium perks screen, carrying how it was found, a via
 * value, and a metadata object with the perks left and the list of perk ids shown. The
 * PerkId-based constructor turns each PerkId into its Integer value through perkIds, builds the
 * Metadata and delegates, so callers can pass either domain ids or a ready Metadata. Only metadata
 * is required: findMethod and via are not checked and may be null, which equals and hashCode
 * handle. The event name is fixed and stays out of equality.
 */
package com.torvera.android.analyticscontract.puree.logs.premium;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;
import com.torvera.android.entity.premium.perks.PerkId;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;

public final class PremiumPerksVisitLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event;
    @SerializedName("find_method")
    private final FindMethod findMethod;
    @SerializedName("metadata")
    private final Metadata metadata;
    @SerializedName("via")
    private final Via via;

    public static final class Metadata {
        /**
         * Stored as the list passed in, so later changes to that list show up in equality, hashing
         * and the serialized output.
         */
        @SerializedName("perks")
        private final List<Integer> perks;
        @SerializedName("perks_left")
        private final int perksLeft;

        /**
         * perks must be non-null but may be empty, in which case it is written as an empty array.
         */
        public Metadata(int perksLeft, List<Integer> perks) {
            Intrinsics.checkNotNullParameter(perks, "perks");
            this.perksLeft = perksLeft;
            this.perks = perks;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Metadata)) {
                return false;
            }
            Metadata metadata = (Metadata) other;
            if (this.perksLeft != metadata.perksLeft) {
                return false;
            }
            if (!Intrinsics.areEqual(this.perks, metadata.perks)) {
                return false;
            }
            return true;
        }

        /**
         * Uses List.hashCode, so the order of perks matters: [1, 2] and [2, 1] give different
         * hashes and are not equal.
         */
        @Override
        public int hashCode() {
            return (this.perksLeft * 31) + this.perks.hashCode();
        }

        @Override
        public String toString() {
            return "Metadata(perksLeft=" + this.perksLeft + ", perks=" + this.perks + ")";
        }
    }

    public PremiumPerksVisitLog(FindMethod findMethod, Via via, Metadata metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        this.findMethod = findMethod;
        this.via = via;
        this.metadata = metadata;
        this.event = "premium_perks.visit";
    }

    /**
     * Converts the PerkId list before the Metadata is made, so a null list fails in perkIds and
     * not in Metadata.
     */
    public PremiumPerksVisitLog(FindMethod findMethod, Via via, int perksLeft, List<PerkId> perks) {
        this(findMethod, via, new Metadata(perksLeft, perkIds(perks)));
    }

    // Maps each perk to its numeric id.
    private static List<Integer> perkIds(List<PerkId> perks) {
        Intrinsics.checkNotNullParameter(perks, "perks");
        // collectionSizeOrDefault returns the list's size here because a List is a Collection, so
        // the ArrayList is presized exactly and the 10 is never used.
        ArrayList<Integer> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(perks, 10));
        Iterator<PerkId> iterator = perks.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().getValue());
        }
        return list;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumPerksVisitLog)) {
            return false;
        }
        PremiumPerksVisitLog premiumPerksVisitLog = (PremiumPerksVisitLog) other;
        if (this.findMethod != premiumPerksVisitLog.findMethod) {
            return false;
        }
        if (this.via != premiumPerksVisitLog.via) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadata, premiumPerksVisitLog.metadata)) {
            return false;
        }
        return true;
    }

    /**
     * A null findMethod or via adds 0; with both null the result is (0 * 31 + 0) * 31 plus the
     * metadata hash, which is just the metadata hash.
     */
    @Override
    public int hashCode() {
        FindMethod findMethod = this.findMethod;
        int i = 0;
        int hashCode = (findMethod == null ? 0 : findMethod.hashCode()) * 31;
        Via via = this.via;
        if (via != null) {
            i = via.hashCode();
        }
        return ((hashCode + i) * 31) + this.metadata.hashCode();
    }

    @Override
    public String toString() {
        return "PremiumPerksVisitLog(findMethod=" + this.findMethod + ", via=" + this.via + ", metadata=" + this.metadata + ")";
    }
}
