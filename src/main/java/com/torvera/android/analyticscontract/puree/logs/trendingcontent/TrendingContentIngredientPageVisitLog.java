/*
 * Builds a read-only analytics record for an ingredient page visit, in a shape Gson can write as
 * JSON. The constructor checks each argument for null, keeps the find method and keyword, and sets
 * a fixed event name. It places the country code list in a nested Metadata object, written as
 * "country" under "metadata". Equality, hashing and toString depend only on the three constructor
 * arguments, not on the derived event or metadata.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentIngredientPageVisitLog implements AnalyticsLog {
    @SerializedName("find_method")
    private final FindMethod findMethod;
    @SerializedName("keyword")
    private final String keyword;
    private final List<String> countryCodes;
    @SerializedName("event")
    private final String event;
    @SerializedName("metadata")
    private final Metadata metadata;
    public TrendingContentIngredientPageVisitLog(FindMethod findMethod, String keyword, List<String> countryCodes) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(countryCodes, "countryCodes");

        this.findMethod = findMethod;
        this.keyword = keyword;
        this.countryCodes = countryCodes;

        // Fixed event name; every instance reports it, whatever the keyword or countries.
        event = "global_trending_recipes.ingredient_page.visit";
        // Metadata receives the caller's list itself, so later changes to that list show up in
        // both places.
        metadata = new Metadata(countryCodes);
    }

    private static final class Metadata {
        @SerializedName("country")
        private final List<String> country;

        public Metadata(List<String> country) {
            Intrinsics.checkNotNullParameter(country, "country");

            this.country = country;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Metadata)) return false;

            Metadata metadata = (Metadata) other;

            // Null-tolerant list comparison, so order and duplicates of country codes both matter.
            return Intrinsics.areEqual(country, metadata.country);
        }

        @Override
        public int hashCode() {
            return country.hashCode();
        }

        @Override
        public String toString() {
            return "Metadata(country=" + country + ')';
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrendingContentIngredientPageVisitLog)) return false;

        TrendingContentIngredientPageVisitLog log = (TrendingContentIngredientPageVisitLog) other;

        // findMethod is compared by reference, while keyword and the list use value equality
        // through Intrinsics.areEqual.
        if (findMethod != log.findMethod) return false;
        if (!Intrinsics.areEqual(keyword, log.keyword)) return false;
        return Intrinsics.areEqual(countryCodes, log.countryCodes);
    }

    @Override
    public int hashCode() {
        // For example, hashes 2, 5, 1 give (2*31+5)*31+1 = 2078.
        int result = findMethod.hashCode();
        result = 31 * result + keyword.hashCode();
        result = 31 * result + countryCodes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TrendingContentIngredientPageVisitLog(findMethod=" + findMethod + ", keyword=" + keyword + ", countryCodes=" + countryCodes + ')';
    }
}
