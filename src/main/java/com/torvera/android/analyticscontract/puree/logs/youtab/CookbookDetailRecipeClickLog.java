/*
 * Builds the analytics record for opening a recipe from a cookbook, logged as a recipe visit found
 * through the cookbook tab. The recipe count is kept only as Gson JSON text in metadata, so 3
 * becomes "3". No equals or hashCode are declared, so two instances compare by identity.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import com.torvera.android.entity.FindMethod;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public final class CookbookDetailRecipeClickLog implements AnalyticsLog {

    @SerializedName(value = "cookbook_id")
    private final String cookbookId;

    @SerializedName(value = "recipe_id")
    private final String recipeId;

    @SerializedName(value = "event")
    private final String event;

    @SerializedName(value = "find_method")
    private final FindMethod findMethod;

    @SerializedName(value = "metadata")
    private final String metadata;

    public CookbookDetailRecipeClickLog(String cookbookId, int numRecipes, String recipeId) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        this.cookbookId = cookbookId;
        this.recipeId = recipeId;
        this.event = "recipe.visit";
        this.findMethod = FindMethod.COOKBOOK_TAB;
        this.metadata = new Gson().toJson(numRecipes);
    }
}
