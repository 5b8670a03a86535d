/*
 * Records a tap on a personalized recipe in the feed, sent as a recipe.visit event with ref fixed
 * to feed. The recipe id, FindMethod and Via are all required. equals, hashCode and toString use
 * only these three, since event and ref are the same for every instance.
 */
package com.torvera.android.analyticscontract.puree.logs.feed.personalizedrecepies;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalizedRecipeClickedLog implements AnalyticsLog {

    @SerializedName("event") private final String event = "recipe.visit";
    @SerializedName("recipe_id") private final String recipeId;
    @SerializedName("find_method") private final FindMethod findMethod;
    @SerializedName("via") private final Via via;
    /**
     * Set in the constructor to the constant feed rather than taken from the caller.
     */
    @SerializedName("ref") private final String ref;

    public PersonalizedRecipeClickedLog(String recipeId, FindMethod findMethod, Via via) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(via, "via");
        this.recipeId = recipeId;
        this.findMethod = findMethod;
        this.via = via;
        ref = "feed";
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PersonalizedRecipeClickedLog)) return false;
        PersonalizedRecipeClickedLog personalizedRecipeClickedLog = (PersonalizedRecipeClickedLog) other;
        if (!Intrinsics.areEqual(this.recipeId, personalizedRecipeClickedLog.recipeId)) return false;
        // FindMethod and Via are compared by reference with !=, while recipeId uses
        // Intrinsics.areEqual, which compares with equals.
        if (this.findMethod != personalizedRecipeClickedLog.findMethod) return false;
        if (this.via != personalizedRecipeClickedLog.via) return false;
        return true;
    }

    public int hashCode() {
        int hashCode = recipeId.hashCode();
        // Folds recipeId, findMethod and via with the factor 31 in that order. No null guards are
        // needed because the constructor rejects nulls.
        return (hashCode * 31 + findMethod.hashCode()) * 31 + via.hashCode();
    }

    public String toString() {
        String recipeId = this.recipeId;
        FindMethod findMethod = this.findMethod;
        Via via = this.via;
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalizedRecipeClickedLog(recipeId=");
        sb.append(recipeId);
        sb.append(", findMethod=");
        sb.append(findMethod);
        sb.append(", via=");
        sb.append(via);
        sb.append(")");
        return sb.toString();
    }
}
