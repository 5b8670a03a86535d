/*
 * Builds the analytics record for a click on the add-recipes button of a cookbook. It holds the
 * non-null cookbook id and the recipe count with fixed event and ref values. Equality, hashing and
 * toString use the id and count only.
 */
package com.torvera.android.analyticscontract.puree.logs.youtab;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public final class CookbookDetailAddRecipeClickLog implements AnalyticsLog {

    @SerializedName(value = "cookbook_id")
    private final String cookbookId;

    /**
     * Not annotated; the count reaches the payload only as the JSON text in metadata.
     */
    private final int numRecipes;

    @SerializedName(value = "event")
    private final String event;

    @SerializedName(value = "ref")
    private final String ref;

    @SerializedName(value = "metadata")
    private final String metadata;

    public CookbookDetailAddRecipeClickLog(String cookbookId, int numRecipes) {
        Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
        this.cookbookId = cookbookId;
        this.numRecipes = numRecipes;

        this.event = "cookbook.add_recipes_button.click";
        this.ref = "cookbook_tab";
        // Gson renders the int as plain digits, so 5 becomes the string "5", and a zero or
        // negative count is encoded as given.
        this.metadata = new Gson().toJson(numRecipes);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CookbookDetailAddRecipeClickLog)) {
            return false;
        }
        CookbookDetailAddRecipeClickLog that = (CookbookDetailAddRecipeClickLog) other;
        return Intrinsics.areEqual(cookbookId, that.cookbookId) && numRecipes == that.numRecipes;
    }

    @Override
    public int hashCode() {
        return 31 * cookbookId.hashCode() + numRecipes;
    }

    @Override
    public String toString() {
        return "CookbookDetailAddRecipeClickLog(cookbookId=" + cookbookId + ", numRecipes=" + numRecipes + ")";
    }
}
