/*
 * Builds one visit analytics record holding a find method, a Via, a fixed event string and a
 * nested Metadata with a perks-left count and a list of integer perk ids. The list-based
 * constructor collects the value of a() for each PerkId through perkIds, wraps both values in
 * Metadata and delegates to the main constructor. That constructor requires only metadata to be
 * non-null. Equality and hashing cover findMethod, via and metadata, and accept a null findMethod
 * or via.
 */
package com.torvera.android.analytics.puree.logs.premium;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;
import com.torvera.android.entity.premium.perks.PerkId;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumPerksVisitLog implements AnalyticsLog {

    @SerializedName("find_method")
    private final FindMethod findMethod;

    @SerializedName("event")
    private final String event;

    @SerializedName("via")
    private final Via via;

    @SerializedName("metadata")
    private final Metadata metadata;

    public PremiumPerksVisitLog(FindMethod findMethod, Via via, int perksLeft, List<PerkId> perks) {
        this(findMethod, via, (new Metadata(perksLeft, perkIds(perks))));
    }

    public PremiumPerksVisitLog(FindMethod findMethod, Via via, Metadata metadata) {
        Intrinsics.checkNotNullExpressionValue(metadata, "metadata");

        this.findMethod = findMethod;
        this.via = via;
        this.metadata = metadata;
        this.event = "premium_perks.visit";
    }

    /**
     * Keeps input order and length, one entry per perk; an empty input gives an empty list, and a
     * null list fails the intrinsic check.
     */
    private static List<Integer> perkIds(List<PerkId> perks) {
        Intrinsics.checkNotNullExpressionValue(perks, "perks");
        // Presizes the list to the input size when the input is a Collection and to 10 otherwise,
        // so adding the ids needs no regrowth in the usual case.
        ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(perks, 10));

        for (PerkId perk : perks) {
            ids.add(perk.a());
        }

        return ids;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PremiumPerksVisitLog)) return false;
        PremiumPerksVisitLog thatPremiumPerksVisitLog = ((PremiumPerksVisitLog) other);
        if (findMethod != thatPremiumPerksVisitLog.findMethod) return false;
        if (via != thatPremiumPerksVisitLog.via) return false;
        if (!Intrinsics.areEqual(metadata, thatPremiumPerksVisitLog.metadata)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // findMethod and via are not null-checked, so each adds 0 to the hash when null.
        int result = (findMethod == null ? 0 : findMethod.hashCode());
        result = 31 * result + (via == null ? 0 : via.hashCode());
        result = 31 * result + metadata.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PremiumPerksVisitLog(findMethod=" + findMethod + ", via=" + via + ", metadata=" + metadata + ")";
    }

    public static final class Metadata {
        @SerializedName("perks_left")
        private final int perksLeft;

        /**
         * Serialized as a JSON array of numbers; for example, ids 4 and 7 give "perks":[4,7].
         */
        @SerializedName("perks")
        private final List<Integer> perks;

        public Metadata(int perksLeft, List<Integer> perks) {
            Intrinsics.checkNotNullExpressionValue(perks, "perks");

            this.perksLeft = perksLeft;
            this.perks = perks;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Metadata)) return false;
            Metadata thatMetadata = ((Metadata) other);
            if (perksLeft != thatMetadata.perksLeft) return false;
            if (!Intrinsics.areEqual(perks, thatMetadata.perks)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = perksLeft;
            // A list's hashCode depends on element order, so the same ids in a different order
            // give a different hash and also compare unequal.
            result = 31 * result + perks.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Metadata(perksLeft=" + perksLeft + ", perks=" + perks + ")";
        }
    }
}
