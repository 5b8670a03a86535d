/*
 * Builds the analytics record sent when the regions carousel of trending recipes is scrolled. The
 * constructor rejects null arguments and keeps all three. It fixes the event name and derives a
 * nested Metadata from the country code and the recipe ids turned into integers. The annotated
 * fields ref, event and metadata form the named payload. Equality, hashing and the text form use
 * only the three constructor arguments, since event is constant and metadata follows from them.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.torvera.android.entity.ids.RecipeId;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentRegionsCarouselScrolledLog implements AnalyticsLog {

    @SerializedName(value = "ref")
    private final TrendingContentEventRef ref;

    /**
     * Kept unannotated for equality, hashing and toString; their values reach the annotated
     * payload only through metadata.
     */
    private final String countryCode;
    private final List<RecipeId> relatedRecipesIds;

    @SerializedName(value = "event")
    private final String event;

    @SerializedName(value = "metadata")
    private final Metadata metadata;

    public TrendingContentRegionsCarouselScrolledLog(TrendingContentEventRef ref,
                                                     String countryCode,
                                                     List<RecipeId> relatedRecipesIds) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(relatedRecipesIds, "relatedRecipesIds");
        this.ref = ref;
        this.countryCode = countryCode;
        this.relatedRecipesIds = relatedRecipesIds;
        this.event = "global_trending_recipes.top_10_recipe_carousel.carousel_scrolled";

        // Each id value is parsed as a decimal int, so ids "12" and "34" become recipe_ids [12,
        // 34]. A value that is not a decimal int makes parseInt throw NumberFormatException, and
        // the log is not built. An empty list gives an empty recipe_ids.
        this.metadata = new Metadata(
            countryCode,
            CollectionsKt.map(relatedRecipesIds, id -> Integer.parseInt(id.getValue()))
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendingContentRegionsCarouselScrolledLog)) {
            return false;
        }
        TrendingContentRegionsCarouselScrolledLog that = (TrendingContentRegionsCarouselScrolledLog) other;
        // ref is compared by reference, while the string and the list use null-tolerant value
        // equality. Two logs holding the same ids in a different order are therefore not equal.
        return ref == that.ref
            && Intrinsics.areEqual(countryCode, that.countryCode)
            && Intrinsics.areEqual(relatedRecipesIds, that.relatedRecipesIds);
    }

    @Override
    public int hashCode() {
        int result = ref.hashCode();
        result = 31 * result + countryCode.hashCode();
        return 31 * result + relatedRecipesIds.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingContentRegionsCarouselScrolledLog(ref=" + ref
            + ", countryCode=" + countryCode
            + ", relatedRecipesIds=" + relatedRecipesIds + ")";
    }

    /**
     * Payload object placed under metadata; its equals and hashCode are value-based over both
     * fields.
     */
    private static final class Metadata {

        @SerializedName(value = "country")
        private final String country;

        @SerializedName(value = "recipe_ids")
        private final List<Integer> recipesIds;

        public Metadata(String country, List<Integer> recipesIds) {
            Intrinsics.checkNotNullParameter(country, "country");
            Intrinsics.checkNotNullParameter(recipesIds, "recipesIds");
            this.country = country;
            this.recipesIds = recipesIds;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Metadata)) {
                return false;
            }
            Metadata that = (Metadata) other;
            return Intrinsics.areEqual(country, that.country)
                && Intrinsics.areEqual(recipesIds, that.recipesIds);
        }

        @Override
        public int hashCode() {
            return 31 * country.hashCode() + recipesIds.hashCode();
        }

        @Override
        public String toString() {
            return "Metadata(country=" + country + ", recipesIds=" + recipesIds + ")";
        }
    }
}
