/*
 * Holds one screen-view analytics event with a required ScreenContext, an optional RecipeContext
 * and a fixed TorveraActivity label created in the constructor. getContexts and getActivity supply
 * these through the ScreenEvent interface. copy, equals, hashCode and toString treat only the two
 * contexts as the value. The @Json names on the constructor parameters give the JSON keys for each
 * context.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeEditorViewEvent implements ScreenEvent {
    private final RecipeContext recipeContext;
    private final ScreenContext screenContext;
    /**
     * Every instance gets the same label, so this field takes no part in equality, hashing or
     * toString.
     */
    private final TorveraActivity torveraActivity;

    public RecipeEditorViewEvent(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Only the screen context is checked, and a null recipe context is accepted and kept.
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeContext = recipeContext;
        this.screenContext = screenContext;
        this.torveraActivity = new TorveraActivity("recipe.editor.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // listOfNotNull drops a null recipe context, so the list holds one or two entries, with
        // the recipe context first when it is present.
        return CollectionsKt.listOfNotNull(this.recipeContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Builds the copy through the constructor, so the same null rules apply and a fresh activity
     * label is made.
     */
    public final RecipeEditorViewEvent copy(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new RecipeEditorViewEvent(recipeContext, screenContext);
    }

    public final RecipeContext getRecipeContext() {
        return this.recipeContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeEditorViewEvent)) {
            return false;
        }
        RecipeEditorViewEvent recipeEditorViewEvent = (RecipeEditorViewEvent) obj;
        if (!Intrinsics.areEqual(this.recipeContext, recipeEditorViewEvent.recipeContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, recipeEditorViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RecipeContext recipeContext = this.recipeContext;
        int recipeHash = 0;
        if (recipeContext != null) {
            recipeHash = recipeContext.hashCode();
        }
        // For example, a recipe hash of 2 and a screen hash of 5 give 2*31+5 = 67; a null recipe
        // context counts as 0, which gives 5.
        return (recipeHash * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeEditorViewEvent(recipeContext=" + this.recipeContext + ", screenContext=" + this.screenContext + ')';
    }
}
