/*
 * Describes the analytics event for a premium teaser shown in search results, with the search
 * keyword and the teaser's position as text. The constructor sets event and ref to the same values
 * for every instance, so equals, hashCode and toString look only at keyword and position.
 */
package com.torvera.android.analyticscontract.puree.logs.search;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SearchPremiumTeaserShow implements AnalyticsLog {
    @SerializedName("keyword")
    private final String keyword;
    @SerializedName("position")
    private final String position;
    @SerializedName("event")
    private final String event;
    @SerializedName("ref")
    private final FindMethod ref;

    public SearchPremiumTeaserShow(String keyword, String position) {
        // Both arguments must be non-null, or Intrinsics throws NullPointerException.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(position, "position");
        this.keyword = keyword;
        this.position = position;
        this.event = "search.premium_teaser.show";
        this.ref = FindMethod.SEARCH;
    }

    @Override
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

    @Override
    public int hashCode() {
        // For keyword "a" (hash 97) and position "1" (hash 49), the result is 97*31+49 = 3056.
        return (this.keyword.hashCode() * 31) + this.position.hashCode();
    }

    @Override
    public String toString() {
        return "SearchPremiumTeaserShow(keyword=" + this.keyword + ", position=" + this.position + ")";
    }
}
