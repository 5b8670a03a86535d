/*
 * Records that the add-to-cookbook tray was opened from a recipe page, for a given recipe id and
 * Via. Both values are required, and the event name is fixed in the constructor.
 */
package com.torvera.android.analyticscontract.puree.logs.cookbooks;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookRecipeAddToTrayOpenLog implements AnalyticsLog {
    @SerializedName("event") private final String event;
    @SerializedName("recipe_id") private final String recipeId;
    /**
     * Required here, unlike the via of the landing-page and intercept-click logs, which may be
     * null.
     */
    @SerializedName("via") private final Via via;

    public CookbookRecipeAddToTrayOpenLog(String recipeId, Via via) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(via, "via");
        this.recipeId = recipeId;
        this.via = via;
        event = "cookbook.recipe_page_add_to_cookbook_tray.open";
    }
}
