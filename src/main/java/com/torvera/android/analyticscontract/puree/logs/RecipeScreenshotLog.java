/*
 * Event for a screenshot taken on a recipe. It records the recipe id, a user id and an Event enum
 * that Gson writes as recipe.screenshot.
 */
package com.torvera.android.analyticscontract.puree.logs;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RecipeScreenshotLog implements AnalyticsLog {
    public enum Event {
        @SerializedName("recipe.screenshot")
        SCREENSHOT,
    }

    @SerializedName("recipe_id")
    private final String recipeId;

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("event")
    private final Event event;

    /**
     * recipeId and event are required, but userId is not checked and may be null.
     */
    public RecipeScreenshotLog(String recipeId, String userId, Event event) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(event, "event");
        this.recipeId = recipeId;
        this.userId = userId;
        this.event = event;
    }
}
