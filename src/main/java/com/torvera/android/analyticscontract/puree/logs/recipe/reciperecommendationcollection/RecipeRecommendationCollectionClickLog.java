/*
 * Describes the analytics event for tapping an item in a recipe recommendation collection,
 * recording where it was shown, the recipe, the suggestion type, a premium flag, a resource id and
 * a user type. Gson writes each field under its SerializedName key next to the fixed event string,
 * with the enum written as its own serialized name. All six constructor values take part in
 * equals, hashCode and toString.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.reciperecommendationcollection;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RecipeRecommendationCollectionClickLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event = "recipe_recommendation_collection.click";
    @SerializedName("premium")
    private final boolean isPremium;
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("ref")
    private final EventRef ref;
    @SerializedName("resource_id")
    private final String resourceId;
    @SerializedName("suggestion_type")
    private final String suggestionType;
    /**
     * The user type is written under the metadata key as a plain string, not as a nested object
     * like the one the show log builds.
     */
    @SerializedName("metadata")
    private final String userType;

    /**
     * The only constant, RECIPE_PAGE, is written by Gson as recipe_page because of its annotation.
     */
    public enum EventRef {
        @SerializedName("recipe_page")
        RECIPE_PAGE
    }

    /**
     * Every reference argument must be non-null and throws otherwise; isPremium is a primitive and
     * is stored as given.
     */
    public RecipeRecommendationCollectionClickLog(EventRef ref, String recipeId, String suggestionType, boolean isPremium, String resourceId, String userType) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(suggestionType, "suggestionType");
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        Intrinsics.checkNotNullParameter(userType, "userType");
        this.ref = ref;
        this.recipeId = recipeId;
        this.suggestionType = suggestionType;
        this.isPremium = isPremium;
        this.resourceId = resourceId;
        this.userType = userType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeRecommendationCollectionClickLog)) {
            return false;
        }
        RecipeRecommendationCollectionClickLog recipeRecommendationCollectionClickLog = (RecipeRecommendationCollectionClickLog) obj;
        // Enum constants are singletons, so comparing them with != is enough here.
        if (this.ref != recipeRecommendationCollectionClickLog.ref) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeId, recipeRecommendationCollectionClickLog.recipeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestionType, recipeRecommendationCollectionClickLog.suggestionType)) {
            return false;
        }
        if (this.isPremium != recipeRecommendationCollectionClickLog.isPremium) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceId, recipeRecommendationCollectionClickLog.resourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userType, recipeRecommendationCollectionClickLog.userType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((this.ref.hashCode() * 31) + this.recipeId.hashCode()) * 31) + this.suggestionType.hashCode()) * 31;
        boolean premium = this.isPremium;
        if (premium) {
            premium = true;
        }
        // The flag adds 1 when true and 0 when false, then is multiplied by 31 twice more as
        // resourceId and userType are folded in, so two logs differing only in isPremium always
        // get hashes 961 (31*31) apart.
        return ((((hashCode + (premium ? 1 : 0)) * 31) + this.resourceId.hashCode()) * 31) + this.userType.hashCode();
    }

    @Override
    public String toString() {
        EventRef eventRef = this.ref;
        String recipeId = this.recipeId;
        String suggestionType = this.suggestionType;
        boolean isPremium = this.isPremium;
        String resourceId = this.resourceId;
        String userType = this.userType;
        return "RecipeRecommendationCollectionClickLog(ref=" + eventRef + ", recipeId=" + recipeId + ", suggestionType=" + suggestionType + ", isPremium=" + isPremium + ", resourceId=" + resourceId + ", userType=" + userType + ")";
    }
}
