/*
 * Immutable analytics record of a recipe screenshot, holding a recipe id and a user id; the caller
 * passes the event, whose only constant Gson writes as "recipe.screenshot".
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class RecipeScreenshotLog implements AnalyticsLog {
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("user_id")
    private final String userId;
    @SerializedName("event")
    private final Event event;

    public RecipeScreenshotLog(String recipeId, String userId, Event event) {
        this.recipeId = recipeId;
        this.userId = userId;
        this.event = event;
    }

    public enum Event {
        @SerializedName("recipe.screenshot")
        SCREENSHOT
    }
}
