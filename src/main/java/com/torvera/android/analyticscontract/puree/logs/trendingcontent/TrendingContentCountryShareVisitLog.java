/*
 * Builds a read-only analytics record for the share screen reached from a country page, in a shape
 * Gson can write as JSON. The constructor checks both arguments for null and sets two fixed
 * values: the shared share-screen event name and FindMethod.GTR_COUNTRY_PAGE. It copies the
 * country code and ingredient list into a nested Metadata object, which is written under
 * "metadata". Equality and hashing look only at the two constructor arguments.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentCountryShareVisitLog implements AnalyticsLog {
    private final String countryCode;
    private final List<String> ingredients;
    @SerializedName("event")
    private final String event;
    @SerializedName("find_method")
    private final FindMethod findMethod;
    @SerializedName("metadata")
    private final Metadata metadata;

    public TrendingContentCountryShareVisitLog(String countryCode, List<String> ingredients) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(ingredients, "ingredients");

        this.countryCode = countryCode;
        this.ingredients = ingredients;

        // The Landing and Ingredient share logs use this same event string, so only find_method
        // tells the three share sources apart.
        event = "global_trending_recipes.share_screen.visit";
        // Fixed rather than passed in, because this log always describes a share that started on
        // the country page.
        findMethod = FindMethod.GTR_COUNTRY_PAGE;

        // Passes the same String and List references, so Metadata and the outer fields always hold
        // identical values.
        metadata = new Metadata(countryCode, ingredients);
    }

    private static final class Metadata {
        @SerializedName("country")
        private final String country;
        @SerializedName("ingredient")
        private final List<String> ingredient;
        /**
         * Both arguments are checked again here because Metadata can be built on its own.
         */
        public Metadata(String country, List<String> ingredient) {
            Intrinsics.checkNotNullParameter(country, "country");
            Intrinsics.checkNotNullParameter(ingredient, "ingredient");

            this.country = country;
            this.ingredient = ingredient;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Metadata)) return false;

            Metadata metadata = (Metadata) other;

            if (!Intrinsics.areEqual(country, metadata.country)) return false;
            return Intrinsics.areEqual(ingredient, metadata.ingredient);
        }

        @Override
        public int hashCode() {
            int result = country.hashCode();
            result = 31 * result + ingredient.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Metadata(country=" + country + ", ingredient=" + ingredient + ')';
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrendingContentCountryShareVisitLog)) return false;

        TrendingContentCountryShareVisitLog log = (TrendingContentCountryShareVisitLog) other;

        // Ignores event, findMethod and metadata, since they are constant or derived from these
        // two fields.
        if (!Intrinsics.areEqual(countryCode, log.countryCode)) return false;
        return Intrinsics.areEqual(ingredients, log.ingredients);
    }

    @Override
    public int hashCode() {
        // For example, a country hash of 7 and a list hash of 3 give 7*31+3 = 220.
        int result = countryCode.hashCode();
        result = 31 * result + ingredients.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TrendingContentCountryShareVisitLog(countryCode=" + countryCode + ", ingredients=" + ingredients + ')';
    }
}
