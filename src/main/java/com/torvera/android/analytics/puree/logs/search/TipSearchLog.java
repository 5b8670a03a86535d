/*
 * Analytics record for a cooking tip search, holding the keyword and the result page number. The
 * event name is fixed to tip.search. Equality, hashing and toString use only keyword and page.
 */
package com.torvera.android.analytics.puree.logs.search;

import analytics.AnalyticsLog;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TipSearchLog implements AnalyticsLog {
    @SerializedName(value = "keyword")
    private final String keyword;
    @SerializedName(value = "page")
    private final int page;
    @SerializedName(value = "event")
    private final String event;

    public TipSearchLog(String keyword, int page) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.keyword = keyword;
        // Page is a primitive int that is not range-checked, so zero and negative values are
        // stored unchanged.
        this.page = page;
        this.event = "tip.search";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipSearchLog)) {
            return false;
        }
        TipSearchLog tipSearchLog = (TipSearchLog) obj;
        if (!Intrinsics.areEqual(this.keyword, tipSearchLog.keyword)) {
            return false;
        }
        if (this.page != tipSearchLog.page) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: keyword "a" (97) on page 3 gives 97*31+3 = 3010.
        return (this.keyword.hashCode() * 31) + this.page;
    }

    public String toString() {
        return "TipSearchLog(keyword=" + this.keyword + ", page=" + this.page + ")";
    }
}
