/*
 * Builds the analytics record sent when a recipe object is shown in the global trending recipes
 * feature. Alongside the ref, country code, optional ingredient and related recipes, it carries
 * the shown item's position. The constructor checks the required arguments and stores them. It
 * then parses each related RecipeId into an int to build the nested Metadata, which sits beside
 * the fixed event name and holds only country, ingredient and ids, while position stays a
 * top-level field. equals and hashCode agree on the same five constructor fields.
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

public final class TrendingContentRecipeShowLog implements AnalyticsLog {

    @SerializedName("ref")
    private final TrendingContentEventRef ref;

    /**
     * Serialized at the top level, not inside metadata; it is stored as given with no range check,
     * so negative values pass.
     */
    @SerializedName("position")
    private final int position;


    private final String countryCode;

    private final String contextualIngredient;

    private final List<RecipeId> relatedRecipesIds;

    @SerializedName("event")
    private final String event;

    @SerializedName("metadata")
    private final TrendingContentRecipeShowLog.Metadata metadata;

    public TrendingContentRecipeShowLog(
            TrendingContentEventRef ref,
            int position,
            String countryCode,
            String contextualIngredient,
            List<RecipeId> relatedRecipesIds) {

        // Each check throws if its argument is null; contextualIngredient is the only reference
        // argument allowed to be null.
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(relatedRecipesIds, "relatedRecipesIds");
        this.ref = ref;
        this.position = position;
        this.countryCode = countryCode;
        this.contextualIngredient = contextualIngredient;
        this.relatedRecipesIds = relatedRecipesIds;
        this.event = "global_trending_recipes.recipe_object.show";
        // Recipe ids are sent as integers in the metadata.
        List<RecipeId> list = this.relatedRecipesIds;
        // Sized to the list's length, since collectionSizeOrDefault returns the size of any
        // Collection.
        ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<RecipeId> iterator = list.iterator();

        while(iterator.hasNext()) {
            RecipeId id = iterator.next();
            // Each id string must parse as an int: "5" gives 5, while "5a" throws
            // NumberFormatException, and no log is created.
            ids.add(Integer.parseInt(id.getValue()));
        }

        // The converted list is new and is held by this metadata; the caller's RecipeId list stays
        // separately in relatedRecipesIds.
        this.metadata = new TrendingContentRecipeShowLog.Metadata(countryCode, contextualIngredient, ids);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TrendingContentRecipeShowLog)) {
            return false;
        } else {
            TrendingContentRecipeShowLog log = (TrendingContentRecipeShowLog)other;
            // ref is compared by identity and position as an int, then the strings and the list go
            // through Intrinsics.areEqual.
            if (this.ref != log.ref) {
                return false;
            } else if (this.position != log.position) {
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
        int result = this.ref.hashCode();
        // position enters as its raw int: if ref hashed to 1, position 3 gives 1*31+3 = 34 before
        // the country code is mixed in.
        result = result * 31 + this.position;
        result = result * 31 + this.countryCode.hashCode();
        String ingredient = this.contextualIngredient;
        result = result * 31 + (ingredient == null ? 0 : ingredient.hashCode());
        // The same multiply-then-add step as above, split over two statements.
        result *= 31;
        return result + this.relatedRecipesIds.hashCode();
    }

    @Override
    public String toString() {
        // Omits event and metadata; the list prints as RecipeId objects.
        return "TrendingContentRecipeShowLog(ref=" + this.ref + ", position=" + this.position + ", countryCode=" + this.countryCode + ", contextualIngredient=" + this.contextualIngredient + ", relatedRecipesIds=" + this.relatedRecipesIds + ")";
    }

    /**
     * Payload nested under the metadata key: country and recipesIds must be non-null, and
     * ingredient may be null.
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
            Intrinsics.checkNotNullParameter(country, "country");
            // Always satisfied from the outer constructor, which passes a checked country and a
            // newly built list.
            Intrinsics.checkNotNullParameter(recipesIds, "recipesIds");
            this.country = country;
            this.ingredient = ingredient;
            this.recipesIds = recipesIds;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TrendingContentRecipeShowLog.Metadata)) {
                return false;
            } else {
                TrendingContentRecipeShowLog.Metadata metadata = (TrendingContentRecipeShowLog.Metadata) other;
                if (!Intrinsics.areEqual(this.country, metadata.country)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.ingredient, metadata.ingredient)) {
                    return false;
                } else {
                    // The integer lists are compared element by element, in order.
                    return Intrinsics.areEqual(this.recipesIds, metadata.recipesIds);
                }
            }
        }

        @Override
        public int hashCode() {
            // country and recipesIds are dereferenced directly; only a null ingredient contributes
            // 0.
            int result = this.country.hashCode();
            String ingredient = this.ingredient;
            result = result * 31 + (ingredient == null ? 0 : ingredient.hashCode());
            return result * 31 + this.recipesIds.hashCode();
        }

        @Override
        public String toString() {
            return "Metadata(country=" + this.country + ", ingredient=" + this.ingredient + ", recipesIds=" + this.recipesIds + ")";
        }
    }
}
