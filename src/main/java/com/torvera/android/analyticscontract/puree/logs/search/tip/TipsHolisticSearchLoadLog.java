/*
 * Describes the analytics event for loading a page of the tips holistic search, with the keyword
 * and an int page number. The event name is constant, so equality, hashing and toString depend
 * only on keyword and page.
 */
package com.torvera.android.analyticscontract.puree.logs.search.tip;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class TipsHolisticSearchLoadLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("page")
    private final int page;
    @SerializedName("event")
    private final String event;

    public TipsHolisticSearchLoadLog(String keyword, int page) {
        // Only keyword is checked for null; page is a primitive and accepts any int, with no range
        // check here.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.keyword = keyword;
        this.page = page;
        this.event = "search.tips_holistic_search.load";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipsHolisticSearchLoadLog)) {
            return false;
        }
        TipsHolisticSearchLoadLog tipsHolisticSearchLoadLog = (TipsHolisticSearchLoadLog) obj;
        if (!Intrinsics.areEqual(this.keyword, tipsHolisticSearchLoadLog.keyword)) {
            return false;
        }
        if (this.page != tipsHolisticSearchLoadLog.page) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Keyword "a" (hash 97) and page 2 give 97*31+2 = 3009.
        return (this.keyword.hashCode() * 31) + this.page;
    }

    @Override
    public String toString() {
        return "TipsHolisticSearchLoadLog(keyword=" + this.keyword + ", page=" + this.page + ")";
    }
}
