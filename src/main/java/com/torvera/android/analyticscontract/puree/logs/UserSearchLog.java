/*
 * Describes one user search as an analytics record for Gson, under the fixed event name
 * user.search. It holds the keyword, the page position, the page size, the hit count and an
 * optional cookbook id. The constructor sets every value once. equals, hashCode and toString are
 * built over those five constructor values and leave the event name out.
 */
package com.torvera.android.analyticscontract.puree.logs;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserSearchLog implements AnalyticsLog {
    /**
     * Left out of equals, hashCode and toString, so two logs are told apart only by their
     * constructor values.
     */
    @SerializedName("event") private String event = "user.search";
    @SerializedName("keyword") private final String keyword;
    @SerializedName("page") private final int page;
    @SerializedName("per_page") private final int perPage;
    @SerializedName("total_hits") private final int totalHits;
    /**
     * May be null, because the constructor does not check it; equals and hashCode both handle null
     * here.
     */
    @SerializedName("cookbook_id") private final String cookbookId;

    public UserSearchLog(String keyword, int page, int perPage, int totalHits, String cookbookId) {
        // Only keyword is required, and a null keyword fails here before any field is set.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.keyword = keyword;
        this.page = page;
        this.perPage = perPage;
        this.totalHits = totalHits;
        this.cookbookId = cookbookId;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserSearchLog)) return false;
        UserSearchLog userSearchLog = (UserSearchLog) other;
        if (!Intrinsics.areEqual(this.keyword, userSearchLog.keyword)) return false;
        if (this.page != userSearchLog.page) return false;
        if (this.perPage != userSearchLog.perPage) return false;
        if (this.totalHits != userSearchLog.totalHits) return false;
        if (!Intrinsics.areEqual(this.cookbookId, userSearchLog.cookbookId)) return false;
        return true;
    }

    public int hashCode() {
        // Each step multiplies by 31 and adds the next value, and int overflow wraps.
        // Integer.hashCode returns the int itself, so keyword "a" (hash 97) with page 1 gives
        // 97*31+1 = 3008 before perPage is folded in.
        int hashCode = keyword.hashCode();
        hashCode = hashCode * 31 + Integer.hashCode(page);
        hashCode = hashCode * 31 + Integer.hashCode(perPage);
        hashCode = hashCode * 31 + Integer.hashCode(totalHits);
        String cookbookId = this.cookbookId;
        // A null cookbookId contributes 0, which matches equals, since Intrinsics.areEqual treats
        // two null ids as equal.
        return hashCode * 31 + (cookbookId == null ? 0 : cookbookId.hashCode());
    }

    public String toString() {
        String keyword = this.keyword;
        int page = this.page;
        int perPage = this.perPage;
        int totalHits = this.totalHits;
        String cookbookId = this.cookbookId;
        StringBuilder sb = new StringBuilder();
        sb.append("UserSearchLog(keyword=");
        sb.append(keyword);
        sb.append(", page=");
        sb.append(page);
        sb.append(", perPage=");
        sb.append(perPage);
        sb.append(", totalHits=");
        sb.append(totalHits);
        sb.append(", cookbookId=");
        sb.append(cookbookId);
        sb.append(")");
        return sb.toString();
    }
}
