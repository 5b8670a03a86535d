/*
 * Describes the analytics event for a click in the tips holistic search, recording the keyword, an
 * int position and an int tip id. The constructor fixes the event name, and equals, hashCode and
 * toString leave it out, using only the three values the caller passes.
 */
package com.torvera.android.analyticscontract.puree.logs.search.tip;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TipsHolisticSearchClickLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("position")
    private final int position;
    /**
     * Sent under tip_id, whereas TipsHolisticSearchTipClickLog sends its tip id under resource_id.
     */
    @SerializedName("tip_id")
    private final int tipId;
    @SerializedName("event")
    private final String event;

    public TipsHolisticSearchClickLog(String keyword, int position, int tipId) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.keyword = keyword;
        this.position = position;
        this.tipId = tipId;
        this.event = "search.tips_holistic_search.click";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipsHolisticSearchClickLog)) {
            return false;
        }
        TipsHolisticSearchClickLog tipsHolisticSearchClickLog = (TipsHolisticSearchClickLog) obj;
        if (!Intrinsics.areEqual(this.keyword, tipsHolisticSearchClickLog.keyword)) {
            return false;
        }
        if (this.position != tipsHolisticSearchClickLog.position) {
            return false;
        }
        if (this.tipId != tipsHolisticSearchClickLog.tipId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For keyword "a" (hash 97), position 1 and tipId 7, the result is (97*31+1)*31+7 = 93255.
        return (((this.keyword.hashCode() * 31) + this.position) * 31) + this.tipId;
    }

    @Override
    public String toString() {
        return "TipsHolisticSearchClickLog(keyword=" + this.keyword + ", position=" + this.position + ", tipId=" + this.tipId + ")";
    }
}
