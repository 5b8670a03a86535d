/*
 * Event for opening the people tab in search. It records the keyword plus a cookbook id and via
 * that may be null, and compares by value over those three.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PeopleTabLog implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;

    @SerializedName("cookbook_id")
    private final String cookbookId;

    @SerializedName("via")
    private final Via via;

    @SerializedName("event")
    private final String event;

    /**
     * Only keyword is null-checked; cookbookId and via may be null.
     */
    public PeopleTabLog(String keyword, String cookbookId, Via via) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.keyword = keyword;
        this.cookbookId = cookbookId;
        this.via = via;
        this.event = "search.open_people_tab";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PeopleTabLog)) return false;

        PeopleTabLog that = (PeopleTabLog) o;

        // Intrinsics.areEqual is null-safe, so two null cookbook ids compare equal instead of
        // throwing.
        if (!Intrinsics.areEqual(keyword, that.keyword)) return false;
        if (!Intrinsics.areEqual(cookbookId, that.cookbookId)) return false;
        if (via != that.via) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = keyword.hashCode();
        // Null optional fields hash to 0. Example: with keyword hash k and both optional fields
        // null, the result is 31 * (31 * k + 0) + 0, which is 961 * k.
        result = 31 * result + (cookbookId != null ? cookbookId.hashCode() : 0);
        result = 31 * result + (via != null ? via.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PeopleTabLog(keyword=" + keyword + ", cookbookId=" + cookbookId + ", via=" + via + ")";
    }
}
