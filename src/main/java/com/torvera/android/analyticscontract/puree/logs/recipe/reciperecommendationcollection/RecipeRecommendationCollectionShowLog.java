/*
 * Describes the analytics event for showing a recipe recommendation collection, built from lists
 * of recipe ids and suggestion types. The constructor derives the serialized values from those
 * lists: a nested metadata object holding the quoted recipe ids and the user type, and one
 * suggestionType string joined from the quoted suggestion types. Gson writes the annotated fields
 * under their keys, while equals, hashCode and toString work on the original constructor arguments
 * rather than on the derived strings.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.reciperecommendationcollection;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import extensions.MetadataKt;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class RecipeRecommendationCollectionShowLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event = "recipe_recommendation_collection.show";
    @SerializedName("premium")
    private final boolean isPremium;
    /**
     * Serialized as a nested JSON object under metadata, whose recipe_id and user_type keys come
     * from the metadata class's own annotations.
     */
    @SerializedName("metadata")
    private final RecipeRecommendationCollectionShowMetadata metadata;
    /**
     * Kept as passed in, not copied, and read only by equals, hashCode and toString; the
     * serialized form uses the metadata built from it.
     */
    private final List<String> recipeIds;
    @SerializedName("ref")
    private final EventRef ref;
    @SerializedName("resource_id")
    private final String resourceId;
    @SerializedName("suggestion_type")
    private final String suggestionType;
    /**
     * Source list for suggestionType; like recipeIds it has no SerializedName key and after
     * construction feeds only the equality methods and toString.
     */
    private final List<String> suggestionTypesList;
    private final String userType;

    public enum EventRef {
        @SerializedName("recipe_page")
        RECIPE_PAGE
    }

    /**
     * Holds the recipe ids both as the list and as one joined string; only the joined string and
     * the user type carry SerializedName keys.
     */
    public static final class RecipeRecommendationCollectionShowMetadata {
        private final List<String> recipeIds;
        @SerializedName("recipe_id")
        private final String recipeIdsMetadata;
        @SerializedName("user_type")
        private final String userType;

        public RecipeRecommendationCollectionShowMetadata(List<String> recipeIds, String userType) {
            Intrinsics.checkNotNullParameter(recipeIds, "recipeIds");
            Intrinsics.checkNotNullParameter(userType, "userType");
            this.recipeIds = recipeIds;
            this.userType = userType;
            // Each id is wrapped in double quotes before they are joined, so 12 becomes "12".
            // The string is built once here and does not follow later changes to the list.
            this.recipeIdsMetadata = MetadataKt.joinToMetadata(recipeIds, QuotedRecipeIdMapper.INSTANCE);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RecipeRecommendationCollectionShowMetadata)) {
                return false;
            }
            RecipeRecommendationCollectionShowMetadata recipeRecommendationCollectionShowMetadata = (RecipeRecommendationCollectionShowMetadata) obj;
            // Equality uses the list and user type; the joined string is derived from the list, so
            // comparing it would add nothing.
            if (!Intrinsics.areEqual(this.recipeIds, recipeRecommendationCollectionShowMetadata.recipeIds)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userType, recipeRecommendationCollectionShowMetadata.userType)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.recipeIds.hashCode() * 31) + this.userType.hashCode();
        }

        @Override
        public String toString() {
            List<String> recipeIds = this.recipeIds;
            String userType = this.userType;
            return "RecipeRecommendationCollectionShowMetadata(recipeIds=" + recipeIds + ", userType=" + userType + ")";
        }
    }

    /**
     * All five reference arguments must be non-null, and the Kotlin checks throw before anything
     * is stored or joined.
     */
    public RecipeRecommendationCollectionShowLog(EventRef ref, List<String> recipeIds, List<String> suggestionTypesList, String userType, boolean isPremium, String resourceId) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        Intrinsics.checkNotNullParameter(recipeIds, "recipeIds");
        Intrinsics.checkNotNullParameter(suggestionTypesList, "suggestionTypesList");
        Intrinsics.checkNotNullParameter(userType, "userType");
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        this.ref = ref;
        this.recipeIds = recipeIds;
        this.suggestionTypesList = suggestionTypesList;
        this.userType = userType;
        this.isPremium = isPremium;
        this.resourceId = resourceId;
        // The metadata gets the same list and user type passed here, so a change to the list after
        // construction shows in equals and hashCode but not in the already joined metadata string.
        this.metadata = new RecipeRecommendationCollectionShowMetadata(recipeIds, userType);
        // Each suggestion type is wrapped in double quotes before joining, so an entry such as
        // banner becomes "banner".
        this.suggestionType = MetadataKt.joinToMetadata(suggestionTypesList, QuotedSuggestionTypeMapper.INSTANCE);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeRecommendationCollectionShowLog)) {
            return false;
        }
        RecipeRecommendationCollectionShowLog recipeRecommendationCollectionShowLog = (RecipeRecommendationCollectionShowLog) obj;
        // The metadata and suggestionType fields are left out of the comparison because each is
        // computed from the fields compared here.
        if (this.ref != recipeRecommendationCollectionShowLog.ref) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeIds, recipeRecommendationCollectionShowLog.recipeIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestionTypesList, recipeRecommendationCollectionShowLog.suggestionTypesList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userType, recipeRecommendationCollectionShowLog.userType)) {
            return false;
        }
        if (this.isPremium != recipeRecommendationCollectionShowLog.isPremium) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceId, recipeRecommendationCollectionShowLog.resourceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((((this.ref.hashCode() * 31) + this.recipeIds.hashCode()) * 31) + this.suggestionTypesList.hashCode()) * 31) + this.userType.hashCode()) * 31;
        boolean premium = this.isPremium;
        if (premium) {
            premium = true;
        }
        // The premium flag adds 1 or 0 and is then multiplied once more by 31 before resourceId is
        // added, so flipping only the flag moves the hash by exactly 31.
        return ((hashCode + (premium ? 1 : 0)) * 31) + this.resourceId.hashCode();
    }

    @Override
    public String toString() {
        EventRef eventRef = this.ref;
        List<String> recipeIds = this.recipeIds;
        List<String> suggestionTypesList = this.suggestionTypesList;
        String userType = this.userType;
        boolean isPremium = this.isPremium;
        String resourceId = this.resourceId;
        return "RecipeRecommendationCollectionShowLog(ref=" + eventRef + ", recipeIds=" + recipeIds + ", suggestionTypesList=" + suggestionTypesList + ", userType=" + userType + ", isPremium=" + isPremium + ", resourceId=" + resourceId + ")";
    }
}
