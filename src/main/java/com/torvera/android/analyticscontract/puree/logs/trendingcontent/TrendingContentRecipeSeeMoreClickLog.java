/*
 * Builds the analytics record for a see more click in the global trending recipes feature,
 * carrying the event ref, country code, an optional ingredient and the related recipes. The
 * constructor requires a non-null ref, country code and recipe list and stores them. It then
 * derives a Metadata object whose recipe ids are the list's values parsed to integers. Metadata
 * repeats the null checks on country and ids, so both layers reject the same missing values.
 * equals, hashCode and toString cover only the four constructor arguments, since event and
 * metadata follow from them.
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

public final class TrendingContentRecipeSeeMoreClickLog implements AnalyticsLog {

    @SerializedName("ref")
    private final TrendingContentEventRef ref;

    private final String countryCode;

    /**
     * The only optional argument; it is passed unchecked to metadata as ingredient and may be null
     * there.
     */
    private final String contextualIngredient;

    private final List<RecipeId> relatedRecipesIds;

    @SerializedName("event")
    private final String event;

    @SerializedName("metadata")
    private final TrendingContentRecipeSeeMoreClickLog.Metadata metadata;

    public TrendingContentRecipeSeeMoreClickLog(TrendingContentEventRef ref, String countryCode, String contextualIngredient, List<RecipeId> relatedRecipesIds) {
        super();
        // Each check throws if its argument is null, so ref, countryCode and relatedRecipesIds are
        // never null afterwards, and hashCode relies on this.
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(relatedRecipesIds, "relatedRecipesIds");
        this.ref = ref;
        this.countryCode = countryCode;
        this.contextualIngredient = contextualIngredient;
        this.relatedRecipesIds = relatedRecipesIds;
        // Fixed for every instance, so equals and hashCode ignore it.
        this.event = "global_trending_recipes.recipe_object.see_more_click";
        // Recipe ids are sent as integers in the metadata.
        List<RecipeId> list = relatedRecipesIds;
        // Capacity equals the list's size because collectionSizeOrDefault uses the size of any
        // Collection; an empty list yields an empty id list, never null.
        ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<RecipeId> iterator = list.iterator();

        while (iterator.hasNext()) {
            RecipeId id = iterator.next();
            // Parses each id string in base 10, so ["7", "42"] becomes [7, 42]; a value such as
            // "r7" throws NumberFormatException and aborts construction.
            ids.add(Integer.parseInt(id.getValue()));
        }

        this.metadata = new TrendingContentRecipeSeeMoreClickLog.Metadata(countryCode, contextualIngredient, ids);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TrendingContentRecipeSeeMoreClickLog)) {
            return false;
        } else {
            TrendingContentRecipeSeeMoreClickLog log = (TrendingContentRecipeSeeMoreClickLog) other;
            // ref is compared by identity; the strings and the list go through
            // Intrinsics.areEqual, which handles a null contextualIngredient.
            if (this.ref != log.ref) {
                return false;
            } else if (!Intrinsics.areEqual(this.countryCode, log.countryCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contextualIngredient, log.contextualIngredient)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.relatedRecipesIds, log.relatedRecipesIds);
            }
        }
    }

    @Override
    public int hashCode() {
        // ref, countryCode and relatedRecipesIds are dereferenced without guards because the
        // constructor guarantees them; only the ingredient falls back to 0.
        int result = this.ref.hashCode();
        result = result * 31 + this.countryCode.hashCode();
        String ingredient = this.contextualIngredient;
        result = result * 31 + (ingredient == null ? 0 : ingredient.hashCode());
        // The list hash depends on element order, matching the ordered list comparison in equals.
        return result * 31 + this.relatedRecipesIds.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingContentRecipeSeeMoreClickLog(ref=" + this.ref + ", countryCode=" + this.countryCode + ", contextualIngredient=" + this.contextualIngredient + ", relatedRecipesIds=" + this.relatedRecipesIds + ")";
    }

    /**
     * Payload nested under the metadata key: country and recipesIds are required, and ingredient
     * is optional.
     */
    private static final class Metadata {

        @SerializedName("country")
        private final String country;

        @SerializedName("ingredient")
        private final String ingredient;

        @SerializedName("recipe_ids")
        private final List<Integer> recipesIds;

        public Metadata(String country, String ingredient, List<Integer> recipesIds) {
            super();
            // These checks cannot fail when called from the outer constructor, which passes an
            // already checked country and a freshly built list.
            Intrinsics.checkNotNullParameter(country, "country");
            Intrinsics.checkNotNullParameter(recipesIds, "recipesIds");
            this.country = country;
            this.ingredient = ingredient;
            this.recipesIds = recipesIds;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TrendingContentRecipeSeeMoreClickLog.Metadata)) {
                return false;
            } else {
                TrendingContentRecipeSeeMoreClickLog.Metadata metadata = (TrendingContentRecipeSeeMoreClickLog.Metadata) other;
                if (!Intrinsics.areEqual(this.country, metadata.country)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.ingredient, metadata.ingredient)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.recipesIds, metadata.recipesIds);
                }
            }
        }

        @Override
        public int hashCode() {
            // Example: country "US" (hash 2718), a null ingredient and an empty id list (hash 1)
            // give (2718*31 + 0)*31 + 1 = 2611999.
            int result = this.country.hashCode();
            String ingredient = this.ingredient;
            result = result * 31 + (ingredient == null ? 0 : ingredient.hashCode());
            return result * 31 + this.recipesIds.hashCode();
        }

        @Override
        public String toString() {
            // Prints the integer ids, unlike the outer toString, which prints the RecipeId
            // objects.
            return "Metadata(country=" + this.country + ", ingredient=" + this.ingredient + ", recipesIds=" + this.recipesIds + ")";
        }
    }
}
