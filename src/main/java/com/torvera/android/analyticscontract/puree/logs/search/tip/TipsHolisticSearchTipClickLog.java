/*
 * Describes the analytics event for clicking a tip in the tips holistic search results. The
 * constructor stores the keyword, position, tip id, an optional total hit count, the Via value and
 * whether results were sorted by popularity. It then fixes the event name and derives order from
 * that flag. Equality, hashing and toString cover these six values, not event or order, since both
 * follow from them.
 */
package com.torvera.android.analyticscontract.puree.logs.search.tip;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TipsHolisticSearchTipClickLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("position")
    private final int position;
    /**
     * The tip id is written under resource_id, not tip_id.
     */
    @SerializedName("resource_id")
    private final int tipId;
    /**
     * Nullable and never checked; hashCode counts null as 0.
     */
    @SerializedName("total_hits")
    private final Integer totalHits;
    @SerializedName("via")
    private final Via via;
    /**
     * This flag reaches the payload as text through order, and equals and hashCode compare the
     * flag itself.
     */
    private final boolean isPopularitySearch;
    @SerializedName("event")
    private final String event;
    @SerializedName("order")
    private final String order;

    public TipsHolisticSearchTipClickLog(String keyword, int position, int tipId, Integer totalHits, Via via, boolean isPopularitySearch) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(via, "via");
        this.keyword = keyword;
        this.position = position;
        this.tipId = tipId;
        this.totalHits = totalHits;
        this.via = via;
        this.isPopularitySearch = isPopularitySearch;
        this.event = "tip.search_click_tips_holistic_search";
        // true gives "popularity" and false gives "recent"; order can hold no other value.
        this.order = isPopularitySearch ? "popularity" : "recent";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipsHolisticSearchTipClickLog)) {
            return false;
        }
        TipsHolisticSearchTipClickLog tipsHolisticSearchTipClickLog = (TipsHolisticSearchTipClickLog) obj;
        if (!Intrinsics.areEqual(this.keyword, tipsHolisticSearchTipClickLog.keyword)) {
            return false;
        }
        if (this.position != tipsHolisticSearchTipClickLog.position) {
            return false;
        }
        if (this.tipId != tipsHolisticSearchTipClickLog.tipId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalHits, tipsHolisticSearchTipClickLog.totalHits)) {
            return false;
        }
        // Compared by reference with !=, so two Via values match only when they are the same
        // object, as enum constants are.
        if (this.via != tipsHolisticSearchTipClickLog.via) {
            return false;
        }
        if (this.isPopularitySearch != tipsHolisticSearchTipClickLog.isPopularitySearch) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((this.keyword.hashCode() * 31) + this.position) * 31) + this.tipId) * 31;
        Integer totalHits = this.totalHits;
        int partialHash = (((hashCode + (totalHits == null ? 0 : totalHits.hashCode())) * 31) + this.via.hashCode()) * 31;
        boolean popularitySearch = this.isPopularitySearch;
        // Encodes the flag as 1 for true and 0 for false, the last term of the 31-based fold. For
        // example, keyword "a", position 0, tipId 5, null totalHits, a Via hash v and true give
        // ((((97*31+0)*31+5)*31+0)*31+v)*31+1.
        int popularityHash = 1;
        if (!popularitySearch) {
            popularityHash = 0;
        }
        return partialHash + popularityHash;
    }

    @Override
    public String toString() {
        String keyword = this.keyword;
        int position = this.position;
        int tipId = this.tipId;
        Integer totalHits = this.totalHits;
        Via via = this.via;
        boolean isPopularitySearch = this.isPopularitySearch;
        return "TipsHolisticSearchTipClickLog(keyword=" + keyword + ", position=" + position + ", tipId=" + tipId + ", totalHits=" + totalHits + ", via=" + via + ", isPopularitySearch=" + isPopularitySearch + ")";
    }
}
