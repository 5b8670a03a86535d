/*
 * Builds the analytics event sent when a recipe is clicked in the global trending recipes feed,
 * carrying how it was found, where it came from, the recipe id, its list position and the region's
 * country code. The constructor rejects null for every reference argument, fixes the event name,
 * then copies the country code into keyword so that the code is serialized twice. The
 * @SerializedName keys give the JSON field names that Gson writes. equals, hashCode and toString
 * use only the six constructor values and leave out event and keyword, which follow from those
 * values.
 */
package com.torvera.android.analyticscontract.puree.logs.feed.trendingrecipesperregion;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class GlobalTrendingRecipesRecipeClickLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event;
    @SerializedName("find_method")
    private final FindMethod findMethod;
    @SerializedName("ref")
    private final Ref ref;
    @SerializedName("via")
    private final Via via;
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("position")
    private final int recipeListPosition;
    private final String recipeRegionCountryCode;
    // The region's country code is also sent under the "keyword" key.
    @SerializedName("keyword")
    private final String keyword;

    /**
     * Every argument except the int position must be non-null; Intrinsics.checkNotNullParameter
     * throws at construction and names the offending parameter.
     */
    public GlobalTrendingRecipesRecipeClickLog(FindMethod findMethod, Ref ref, Via via, String recipeId, int recipeListPosition, String recipeRegionCountryCode) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(via, "via");
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(recipeRegionCountryCode, "recipeRegionCountryCode");
        this.findMethod = findMethod;
        this.ref = ref;
        this.via = via;
        this.recipeId = recipeId;
        this.recipeListPosition = recipeListPosition;
        this.recipeRegionCountryCode = recipeRegionCountryCode;
        this.event = "feed.global_trending_recipes.click";
        this.keyword = recipeRegionCountryCode;
    }

    public static enum Ref {
        @SerializedName("feed")
        FEED,
        @SerializedName("global_trending_recipes")
        GLOBAL_TRENDING_RECIPES
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GlobalTrendingRecipesRecipeClickLog)) {
            return false;
        }
        GlobalTrendingRecipesRecipeClickLog globalTrendingRecipesRecipeClickLog = (GlobalTrendingRecipesRecipeClickLog) other;
        if (this.findMethod != globalTrendingRecipesRecipeClickLog.findMethod) {
            return false;
        }
        if (this.ref != globalTrendingRecipesRecipeClickLog.ref) {
            return false;
        }
        if (this.via != globalTrendingRecipesRecipeClickLog.via) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeId, globalTrendingRecipesRecipeClickLog.recipeId)) {
            return false;
        }
        if (this.recipeListPosition != globalTrendingRecipesRecipeClickLog.recipeListPosition) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeRegionCountryCode, globalTrendingRecipesRecipeClickLog.recipeRegionCountryCode)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the six fields into a multiply-by-31 chain, and the position is multiplied by 31 once
     * before the country hash is added. If nothing else differs, moving a click from position 2 to
     * position 3 changes the hash by exactly 31.
     */
    @Override
    public int hashCode() {
        return (((((((((this.findMethod.hashCode() * 31) + this.ref.hashCode()) * 31) + this.via.hashCode()) * 31) + this.recipeId.hashCode()) * 31) + this.recipeListPosition) * 31) + this.recipeRegionCountryCode.hashCode();
    }

    @Override
    public String toString() {
        return "GlobalTrendingRecipesRecipeClickLog(findMethod=" + this.findMethod + ", ref=" + this.ref + ", via=" + this.via + ", recipeId=" + this.recipeId + ", recipeListPosition=" + this.recipeListPosition + ", recipeRegionCountryCode=" + this.recipeRegionCountryCode + ")";
    }
}
