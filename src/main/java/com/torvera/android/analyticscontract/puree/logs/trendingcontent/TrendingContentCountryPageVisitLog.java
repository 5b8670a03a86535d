/*
 * Builds a read-only analytics record for a country page visit, in a shape Gson can write as JSON.
 * The constructor rejects null arguments, keeps them, sets a fixed event name, and wraps the
 * ingredient list in a nested Metadata object. That list then appears in the JSON under "metadata"
 * as "ingredient". Equality, hashing and toString use only the four constructor arguments, because
 * event and metadata are derived from them.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentCountryPageVisitLog implements AnalyticsLog {
    @SerializedName("find_method")
    private final FindMethod findMethod;
    @SerializedName("via")
    private final Via via;
    @SerializedName("keyword")
    private final String keyword;
    private final List<String> ingredients;
    @SerializedName("event")
    private final String event;
    @SerializedName("metadata")
    private final Metadata metadata;

    public TrendingContentCountryPageVisitLog(FindMethod findMethod, Via via, String keyword, List<String> ingredients) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(via, "via");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(ingredients, "ingredients");

        this.findMethod = findMethod;
        this.via = via;
        this.keyword = keyword;
        this.ingredients = ingredients;

        // Every instance of this class gets the same event name, whatever its arguments.
        event = "global_trending_recipes.country_page.visit";
        // Metadata stores the original list rather than a copy.
        metadata = new Metadata(ingredients);
    }

    private static final class Metadata {
        @SerializedName("ingredient")
        private final List<String> ingredient;

        public Metadata(List<String> ingredient) {
            Intrinsics.checkNotNullParameter(ingredient, "ingredient");

            this.ingredient = ingredient;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Metadata)) return false;

            Metadata metadata = (Metadata) other;

            return Intrinsics.areEqual(ingredient, metadata.ingredient);
        }

        @Override
        public int hashCode() {
            return ingredient.hashCode();
        }

        @Override
        public String toString() {
            return "Metadata(ingredient=" + ingredient + ')';
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrendingContentCountryPageVisitLog)) return false;

        TrendingContentCountryPageVisitLog log = (TrendingContentCountryPageVisitLog) other;

        // findMethod and via are compared by reference; keyword and ingredients go through
        // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
        if (findMethod != log.findMethod) return false;
        if (via != log.via) return false;
        if (!Intrinsics.areEqual(keyword, log.keyword)) return false;
        // List equality is element by element in order, so the same ingredients in a different
        // order make two logs unequal.
        return Intrinsics.areEqual(ingredients, log.ingredients);
    }

    @Override
    public int hashCode() {
        // Combines the four hashes with multiplier 31; for example, hashes 1, 2, 3, 4 give
        // ((1*31+2)*31+3)*31+4 = 31810, and large values wrap silently in int arithmetic.
        int result = findMethod.hashCode();
        result = 31 * result + via.hashCode();
        result = 31 * result + keyword.hashCode();
        result = 31 * result + ingredients.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TrendingContentCountryPageVisitLog(findMethod=" + findMethod + ", via=" + via + ", keyword=" + keyword + ", ingredients=" + ingredients + ')';
    }
}
