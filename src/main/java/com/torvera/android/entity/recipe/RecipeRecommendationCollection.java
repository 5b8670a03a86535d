/*
 * Immutable value holder that groups a titled list of recommended recipes with teaser settings (a
 * flag, a label and a message) and a user type string. The constructor rejects null for every
 * reference argument, and the boolean needs no check. equals, hashCode and toString span all six
 * fields in declaration order. The recipe list takes part through its own equals and hashCode, so
 * two collections match only when their lists hold equal recipes in the same order. The list
 * reference is stored as passed, so if the caller's list is mutable, later changes to it are seen
 * here and alter the hash.
 */
package com.torvera.android.entity.recipe;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecipeRecommendationCollection {

    private final String title;

    private final List<RecipeRecommendationCollectionRecipe> recipes;

    private final boolean isTeaserShown;

    private final String teaserLabel;

    private final String teaserMessage;

    private final String userType;

    public RecipeRecommendationCollection(String title,
                                          List<RecipeRecommendationCollectionRecipe> recipes,
                                          boolean isTeaserShown, String teaserLabel, String teaserMessage,
                                          String userType) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        Intrinsics.checkNotNullParameter(teaserLabel, "teaserLabel");
        Intrinsics.checkNotNullParameter(teaserMessage, "teaserMessage");
        Intrinsics.checkNotNullParameter(userType, "userType");
        this.title = title;
        this.recipes = recipes;
        this.isTeaserShown = isTeaserShown;
        this.teaserLabel = teaserLabel;
        this.teaserMessage = teaserMessage;
        this.userType = userType;
    }

    public final List<RecipeRecommendationCollectionRecipe> getRecipes() {
        return this.recipes;
    }

    public final String getTeaserLabel() {
        return this.teaserLabel;
    }

    public final String getTeaserMessage() {
        return this.teaserMessage;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUserType() {
        return this.userType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecipeRecommendationCollection)) {
            return false;
        }
        RecipeRecommendationCollection collection = (RecipeRecommendationCollection) other;
        if (!Intrinsics.areEqual(this.title, collection.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipes, collection.recipes)) {
            return false;
        }
        // The primitive flag is compared with != directly, since areEqual is only needed for
        // references.
        if (this.isTeaserShown != collection.isTeaserShown) {
            return false;
        }
        if (!Intrinsics.areEqual(this.teaserLabel, collection.teaserLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.teaserMessage, collection.teaserMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userType, collection.userType)) {
            return false;
        }
        return true;
    }

    /**
     * Named without a get prefix to match the boolean field it returns.
     */
    public final boolean isTeaserShown() {
        return this.isTeaserShown;
    }

    /**
     * The boolean enters the fold as 1 for true and 0 for false; for example, a title hash of 10
     * and a recipes hash of 2 give (10*31+2)*31 = 9672 before the flag, and 9673 when the teaser
     * is shown.
     */
    @Override
    public int hashCode() {
        int hashCode = ((this.title.hashCode() * 31) + this.recipes.hashCode()) * 31;
        boolean teaserShown = this.isTeaserShown;
        return ((((((hashCode + (teaserShown ? 1 : 0)) * 31) + this.teaserLabel.hashCode()) * 31) + this.teaserMessage.hashCode()) * 31) + this.userType.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeRecommendationCollection(title=" + this.title + ", recipes=" + this.recipes + ", isTeaserShown=" + this.isTeaserShown + ", teaserLabel=" + this.teaserLabel + ", teaserMessage=" + this.teaserMessage + ", userType=" + this.userType + ")";
    }
}
