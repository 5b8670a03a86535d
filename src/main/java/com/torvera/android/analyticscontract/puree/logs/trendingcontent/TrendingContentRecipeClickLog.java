/*
 * Builds the analytics record for a recipe click in the global trending recipes feature. It
 * carries a fixed event name and a nested Metadata object whose country, ingredient and recipe ids
 * come from the constructor arguments. The constructor stores the raw arguments, then converts the
 * related RecipeId list into integers for the metadata, so the derived state is settled once and
 * never changes. The JSON keys come from the Gson @SerializedName annotations. equals, hashCode
 * and toString read only the seven constructor arguments; event and metadata are left out because
 * they follow from those arguments.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.ids.RecipeId;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;

public final class TrendingContentRecipeClickLog implements AnalyticsLog {

    @SerializedName("find_method")
    private final FindMethod findMethod;

    @SerializedName("ref")
    private final TrendingContentEventRef ref;

    @SerializedName("via")
    private final String via;

    @SerializedName("recipe_id")
    private final int recipeId;

    private final String contextualRegionCountryCode;

    private final String ingredient;

    /**
     * Nullable: a null list gives null recipe ids in metadata, not an empty list.
     */
    private final List<RecipeId> relatedRecipesIds;

    @SerializedName("event")
    private final String event;

    @SerializedName("metadata")
    private final TrendingContentRecipeClickLog.Metadata metadata;

    public TrendingContentRecipeClickLog(
            FindMethod findMethod,
            TrendingContentEventRef ref,
            String via,
            int recipeId,
            String contextualRegionCountryCode,
            String ingredient,
            List<RecipeId> relatedRecipesIds) {

        // Only findMethod, ref and via are checked, and each call throws if its argument is null,
        // before any field is set; the country code, ingredient and related ids may be null.
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(via, "via");
        this.findMethod = findMethod;
        this.ref = ref;
        this.via = via;
        this.recipeId = recipeId;
        this.contextualRegionCountryCode = contextualRegionCountryCode;
        this.ingredient = ingredient;
        this.relatedRecipesIds = relatedRecipesIds;
        // The same string for every instance, which is why equals and hashCode can skip it.
        this.event = "global_trending_recipes.recipe.click";

        // Recipe ids are sent as integers in the metadata.
        List<Integer> recipesIds;
        // A null list skips conversion and leaves recipesIds null; an empty list gives an empty
        // ArrayList.
        if (relatedRecipesIds != null) {
            List<RecipeId> list = relatedRecipesIds;
            // collectionSizeOrDefault returns the size of any Collection, so the ArrayList is
            // sized to the list exactly; the 10 applies only to iterables that are not
            // collections.
            ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<RecipeId> iterator = list.iterator();

            while(iterator.hasNext()) {
                RecipeId id = iterator.next();
                // Each value is parsed as a base-10 int, so values "12" and "340" give [12, 340];
                // a non-numeric value or one outside the int range throws NumberFormatException,
                // and the log is never built.
                ids.add(Integer.parseInt(id.getValue()));
            }

            recipesIds = ids;
        } else {
            recipesIds = null;
        }

        // Metadata receives the same nullable country code and ingredient as the outer fields, so
        // any of its three values may be null.
        this.metadata = new TrendingContentRecipeClickLog.Metadata(contextualRegionCountryCode, ingredient, recipesIds);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TrendingContentRecipeClickLog)) {
            return false;
        } else {
            TrendingContentRecipeClickLog log = (TrendingContentRecipeClickLog)other;
            // findMethod and ref are compared with != (reference identity); the other object
            // fields go through Intrinsics.areEqual, which treats two nulls as equal.
            if (this.findMethod != log.findMethod) {
                return false;
            } else if (this.ref != log.ref) {
                return false;
            } else if (!Intrinsics.areEqual(this.via, log.via)) {
                return false;
            } else if (this.recipeId != log.recipeId) {
                return false;
            } else if (!Intrinsics.areEqual(this.contextualRegionCountryCode, log.contextualRegionCountryCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ingredient, log.ingredient)) {
                return false;
            } else {
                // List comparison is ordered, and a null list equals only another null list.
                return Intrinsics.areEqual(this.relatedRecipesIds, log.relatedRecipesIds);
            }
        }
    }

    @Override
    public int hashCode() {
        // findMethod, ref and via are dereferenced directly because the constructor rejects null
        // for them, while the nullable fields add 0 when null; fields are mixed in the order
        // equals checks them, and the multiply-by-31 steps wrap on int overflow.
        int result = this.findMethod.hashCode();
        result = result * 31 + this.ref.hashCode();
        result = result * 31 + this.via.hashCode();
        // recipeId is added as its raw value: a running result of 2 and recipeId 5 give 2*31+5 =
        // 67.
        result = result * 31 + this.recipeId;
        String countryCode = this.contextualRegionCountryCode;
        result = result * 31 + (countryCode == null ? 0 : countryCode.hashCode());
        String ingredient = this.ingredient;
        result = result * 31 + (ingredient == null ? 0 : ingredient.hashCode());
        List<RecipeId> relatedRecipesIds = this.relatedRecipesIds;
        result = result * 31 + (relatedRecipesIds == null ? 0 : relatedRecipesIds.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the constructor arguments only; event and metadata are not shown.
        return "TrendingContentRecipeClickLog(findMethod=" + this.findMethod + ", ref=" + this.ref + ", via=" + this.via + ", recipeId=" + this.recipeId + ", contextualRegionCountryCode=" + this.contextualRegionCountryCode + ", ingredient=" + this.ingredient + ", relatedRecipesIds=" + this.relatedRecipesIds + ")";
    }

    /**
     * Holds the values nested under the metadata key; this constructor does no null checks, so all
     * three fields may be null.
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
            this.country = country;
            this.ingredient = ingredient;
            this.recipesIds = recipesIds;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TrendingContentRecipeClickLog.Metadata)) {
                return false;
            } else {
                TrendingContentRecipeClickLog.Metadata metadata = (TrendingContentRecipeClickLog.Metadata)other;
                if (!Intrinsics.areEqual(this.country, metadata.country)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.ingredient, metadata.ingredient)) {
                    return false;
                } else {
                    // Equal only when country, ingredient and the integer id list all match, nulls
                    // included.
                    return Intrinsics.areEqual(this.recipesIds, metadata.recipesIds);
                }
            }
        }

        @Override
        public int hashCode() {
            String country = this.country;
            // A null country starts the result at 0, so a Metadata with all three fields null
            // hashes to 0*31+0, then 0*31+0, which is 0.
            int result = country == null ? 0 : country.hashCode();
            String ingredient = this.ingredient;
            result = result * 31 + (ingredient == null ? 0 : ingredient.hashCode());
            List<Integer> recipesIds = this.recipesIds;
            return result * 31 + (recipesIds == null ? 0 : recipesIds.hashCode());
        }

        @Override
        public String toString() {
            // Prints recipesIds under its Java name, not the recipe_ids JSON key.
            return "Metadata(country=" + this.country + ", ingredient=" + this.ingredient + ", recipesIds=" + this.recipesIds + ")";
        }
    }
}
