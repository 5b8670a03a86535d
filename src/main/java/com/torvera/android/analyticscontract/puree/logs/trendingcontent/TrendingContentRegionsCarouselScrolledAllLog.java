/*
 * Builds the analytics record for the event named
 * global_trending_recipes.top_10_recipe_carousel.carousel_scrolled_all, carrying the ref, country
 * code and the carousel's related recipes. The constructor requires all three arguments and stores
 * them. It then converts the RecipeId list to integers for the nested Metadata, which holds only
 * country and ids. equals, hashCode and toString use the three constructor arguments and ignore
 * the derived event and metadata.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.torvera.android.entity.ids.RecipeId;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentRegionsCarouselScrolledAllLog implements AnalyticsLog {

    @SerializedName("ref")
    private final TrendingContentEventRef ref;

    private final String countryCode;

    /**
     * Required and kept as RecipeId objects; the serialized integer form lives in metadata.
     */
    private final List<RecipeId> relatedRecipesIds;

    @SerializedName("event")
    private final String event;

    @SerializedName("metadata")
    private final TrendingContentRegionsCarouselScrolledAllLog.Metadata metadata;

    public TrendingContentRegionsCarouselScrolledAllLog(
            TrendingContentEventRef ref,
            String countryCode,
            List<RecipeId> relatedRecipesIds) {

        // Each call throws on a null argument, so hashCode can later call hashCode on all three
        // fields directly.
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(relatedRecipesIds, "relatedRecipesIds");
        this.ref = ref;
        this.countryCode = countryCode;
        this.relatedRecipesIds = relatedRecipesIds;
        // The same string for every instance.
        this.event = "global_trending_recipes.top_10_recipe_carousel.carousel_scrolled_all";
        // Recipe ids are sent as integers in the metadata.
        List<RecipeId> list = this.relatedRecipesIds;
        // Exact capacity, because collectionSizeOrDefault yields the size of any Collection; an
        // empty list gives an empty, non-null ids list.
        ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<RecipeId> iterator = list.iterator();

        while(iterator.hasNext()) {
            RecipeId id = iterator.next();
            // Ids "101", "202" and "303" become [101, 202, 303]; any non-numeric or out-of-range
            // value throws NumberFormatException and aborts construction.
            ids.add(Integer.parseInt(id.getValue()));
        }

        this.metadata = new TrendingContentRegionsCarouselScrolledAllLog.Metadata(countryCode, ids);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TrendingContentRegionsCarouselScrolledAllLog)) {
            return false;
        } else {
            TrendingContentRegionsCarouselScrolledAllLog log = (TrendingContentRegionsCarouselScrolledAllLog)other;
            if (this.ref != log.ref) {
                return false;
            } else if (!Intrinsics.areEqual(this.countryCode, log.countryCode)) {
                return false;
            } else {
                // List equality is ordered, so the same recipes in a different order make the logs
                // unequal.
                return Intrinsics.areEqual(this.relatedRecipesIds, log.relatedRecipesIds);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.ref.hashCode();
        result = result * 31 + this.countryCode.hashCode();
        // Fields are mixed in the order equals checks them; with an empty list the last term adds
        // 1, the hash of an empty List.
        return result * 31 + this.relatedRecipesIds.hashCode();
    }

    @Override
    public String toString() {
        TrendingContentEventRef ref = this.ref;
        String countryCode = this.countryCode;
        List<RecipeId> relatedRecipesIds = this.relatedRecipesIds;
        return "TrendingContentRegionsCarouselScrolledAllLog(ref=" + ref + ", countryCode=" + countryCode + ", relatedRecipesIds=" + relatedRecipesIds + ")";
    }

    /**
     * Payload under metadata: a required country and the integer recipe ids, with no ingredient.
     */
    private static final class Metadata {

        @SerializedName("country")
        private final String country;

        @SerializedName("recipe_ids")
        private final List<Integer> recipesIds;

        public Metadata(String country, List<Integer> recipesIds) {
            super();
            Intrinsics.checkNotNullParameter(country, "country");
            // Cannot fail from the outer constructor, which passes a checked country and a new
            // list.
            Intrinsics.checkNotNullParameter(recipesIds, "recipesIds");
            this.country = country;
            this.recipesIds = recipesIds;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TrendingContentRegionsCarouselScrolledAllLog.Metadata)) {
                return false;
            } else {
                TrendingContentRegionsCarouselScrolledAllLog.Metadata metadata = (TrendingContentRegionsCarouselScrolledAllLog.Metadata)other;
                if (!Intrinsics.areEqual(this.country, metadata.country)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.recipesIds, metadata.recipesIds);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = this.country.hashCode();
            // Example: country "US" (hash 2718) with ids [1] (hash 31*1+1 = 32) gives 2718*31 + 32
            // = 84290.
            return result * 31 + this.recipesIds.hashCode();
        }

        @Override
        public String toString() {
            String country = this.country;
            List<Integer> recipesIds = this.recipesIds;
            // Prints the integer ids, not the RecipeId objects.
            return "Metadata(country=" + country + ", recipesIds=" + recipesIds + ")";
        }
    }
}
