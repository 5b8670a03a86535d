/*
 * Describes one analytics event for removing a recipe from a cookbook, as a value object whose
 * fields Gson turns into JSON keys through their SerializedName annotations. The event and ref
 * fields are fixed strings, so only the two ids differ between instances, and equals, hashCode and
 * toString use just those two ids.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CookbookDeleteRecipeLog implements AnalyticsLog {
    @SerializedName("cookbook_id")
    private final String cookbookId;
    @SerializedName("event")
    private final String event = "cookbook.recipe.remove";
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("ref")
    private final String ref = "cookbook_tab";

    /**
     * Both ids must be non-null: the Kotlin null check throws before any field is set, which lets
     * hashCode call hashCode on them without a null test.
     */
    public CookbookDeleteRecipeLog(String recipeId, String cookbookId) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        this.recipeId = recipeId;
        this.cookbookId = cookbookId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookDeleteRecipeLog)) {
            return false;
        }
        CookbookDeleteRecipeLog cookbookDeleteRecipeLog = (CookbookDeleteRecipeLog) obj;
        if (!Intrinsics.areEqual(this.recipeId, cookbookDeleteRecipeLog.recipeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cookbookId, cookbookDeleteRecipeLog.cookbookId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (this.recipeId.hashCode() * 31) + this.cookbookId.hashCode();
    }

    @Override
    public String toString() {
        String recipeId = this.recipeId;
        return "CookbookDeleteRecipeLog(recipeId=" + recipeId + ", cookbookId=" + this.cookbookId + ")";
    }
}
