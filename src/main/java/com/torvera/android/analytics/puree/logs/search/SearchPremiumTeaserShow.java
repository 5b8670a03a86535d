/*
 * Analytics record for a premium teaser shown in search results, holding the keyword and position
 * given by the caller. The constructor fixes the event name and the FindMethod.SEARCH ref.
 * Equality, hashing and toString therefore depend only on the two strings passed in.
 */
package com.torvera.android.analytics.puree.logs.search;

import analytics.AnalyticsLog;
import com.torvera.android.entity.FindMethod;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPremiumTeaserShow implements AnalyticsLog {
    @SerializedName(value = "keyword")
    private final String keyword;
    @SerializedName(value = "position")
    private final String position;
    @SerializedName(value = "event")
    private final String event;
    @SerializedName(value = "ref")
    private final FindMethod ref;

    public SearchPremiumTeaserShow(String keyword, String position) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        // Both strings are required. A null fails here through the Kotlin runtime check, so
        // hashCode can safely call methods on them.
        Intrinsics.checkNotNullParameter(position, "position");
        this.keyword = keyword;
        this.position = position;
        this.event = "search.premium_teaser.show";
        // This ref is constant, so it is left out of equals and hashCode.
        this.ref = FindMethod.SEARCH;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchPremiumTeaserShow)) {
            return false;
        }
        SearchPremiumTeaserShow searchPremiumTeaserShow = (SearchPremiumTeaserShow) obj;
        if (!Intrinsics.areEqual(this.keyword, searchPremiumTeaserShow.keyword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, searchPremiumTeaserShow.position)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: keyword "a" (97) with position "0" (48) gives 97*31+48 = 3055.
        return (this.keyword.hashCode() * 31) + this.position.hashCode();
    }

    public String toString() {
        return "SearchPremiumTeaserShow(keyword=" + this.keyword + ", position=" + this.position + ")";
    }
}
