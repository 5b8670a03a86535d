/*
 * Builds a read-only analytics record for the display of a top-recipes carousel, in a shape Gson
 * can write as JSON. The constructor checks the reference arguments for null and keeps the screen
 * ref, position, country code and RecipeId list. It sets a fixed event name and converts each
 * recipe id to an Integer. The country and those integers go into a nested Metadata object under
 * "metadata". Equality, hashing and toString use the original RecipeId list, not the converted
 * numbers.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.torvera.android.entity.ids.RecipeId;

import analytics.AnalyticsLog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentRecipeCarouselShowLog implements AnalyticsLog {
    @SerializedName("ref")
    private final TrendingContentEventRef ref;
    /**
     * A primitive int, so it needs no null check and is written as a JSON number.
     */
    @SerializedName("position")
    private final int position;

    private final String countryCode;
    private final List<RecipeId> relatedRecipesIds;
    @SerializedName("event")
    private final String event;
    @SerializedName("metadata")
    private final Metadata metadata;

    public TrendingContentRecipeCarouselShowLog(TrendingContentEventRef ref, int position, String countryCode, List<RecipeId> relatedRecipesIds) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(relatedRecipesIds, "relatedRecipesIds");

        this.ref = ref;
        this.position = position;
        this.countryCode = countryCode;
        this.relatedRecipesIds = relatedRecipesIds;

        // Fixed event name, whatever the screen ref or position.
        event = "global_trending_recipes.top_10_recipe_carousel.show";

        // Recipe ids are logged as numbers
        List<Integer> recipesIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(relatedRecipesIds, 10));
        // Each getValue() string is parsed in list order, e.g. "4821" becomes 4821; a value that
        // is not a decimal int, or is outside int range, throws NumberFormatException and
        // construction fails. An empty list gives an empty recipe_ids array.
        for (RecipeId recipeId : relatedRecipesIds) {
            recipesIds.add(Integer.parseInt(recipeId.getValue()));
        }

        // Unlike the other fields, the list passed here is a new one, so later changes to
        // relatedRecipesIds do not reach metadata.
        metadata = new Metadata(countryCode, recipesIds);
    }

    private static final class Metadata {
        @SerializedName("country")
        private final String country;
        /**
         * Stored as Integer so Gson writes the ids as JSON numbers rather than strings.
         */
        @SerializedName("recipe_ids")
        private final List<Integer> recipesIds;

        public Metadata(String country, List<Integer> recipesIds) {
            Intrinsics.checkNotNullParameter(country, "country");
            Intrinsics.checkNotNullParameter(recipesIds, "recipesIds");

            this.country = country;
            this.recipesIds = recipesIds;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Metadata)) return false;

            Metadata metadata = (Metadata) other;

            if (!Intrinsics.areEqual(country, metadata.country)) return false;
            return Intrinsics.areEqual(recipesIds, metadata.recipesIds);
        }

        @Override
        public int hashCode() {
            int result = country.hashCode();
            result = 31 * result + recipesIds.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Metadata(country=" + country + ", recipesIds=" + recipesIds + ')';
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrendingContentRecipeCarouselShowLog)) return false;

        TrendingContentRecipeCarouselShowLog log = (TrendingContentRecipeCarouselShowLog) other;

        if (ref != log.ref) return false;
        // position is compared as a primitive; ref is compared by reference above.
        if (position != log.position) return false;
        if (!Intrinsics.areEqual(countryCode, log.countryCode)) return false;
        // Compares the RecipeId objects, so two logs are equal only if RecipeId.equals holds pair
        // by pair.
        return Intrinsics.areEqual(relatedRecipesIds, log.relatedRecipesIds);
    }

    @Override
    public int hashCode() {
        int result = ref.hashCode();
        // The int is added directly instead of being hashed; for example, a ref hash of 3 and
        // position 2 give 3*31+2 = 95 before the next fields are folded in.
        result = 31 * result + position;
        result = 31 * result + countryCode.hashCode();
        result = 31 * result + relatedRecipesIds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TrendingContentRecipeCarouselShowLog(ref=" + ref + ", position=" + position + ", countryCode=" + countryCode + ", relatedRecipesIds=" + relatedRecipesIds + ')';
    }
}
