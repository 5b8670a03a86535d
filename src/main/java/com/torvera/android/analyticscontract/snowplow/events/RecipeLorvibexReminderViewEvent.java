/*
 * Models a screen-view analytics event whose constructor requires both a RecipeContext and a
 * ScreenContext and sets the activity to a constant string. getContexts returns the two contexts
 * for the ScreenEvent interface, recipe context first, while getActivity returns the constant. The
 * class is immutable: copy builds a fresh instance through the same null checks, and equals,
 * hashCode and toString work from the two context fields only.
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

/**
 * Because generateAdapter is true, Moshi serializes this class through
 * RecipeLorvibexReminderViewEventJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class RecipeLorvibexReminderViewEvent implements ScreenEvent {
    private final RecipeContext recipeContext;
    private final ScreenContext screenContext;
    private final TorveraActivity activity;

    public RecipeLorvibexReminderViewEvent(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeContext = recipeContext;
        this.screenContext = screenContext;
        // The activity is assigned here rather than passed in, so the JSON adapter never reads or
        // writes it.
        this.activity = new TorveraActivity("recipe.lorvibex_reminder.view");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // Returns a two-element list in field order. Neither element can be null after the
        // constructor's checks.
        return CollectionsKt.listOf(new SnowplowContext[]{this.recipeContext, this.screenContext});
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Runs the same null checks as the constructor before delegating to it, so a copy cannot hold
     * a null context.
     */
    public final RecipeLorvibexReminderViewEvent copy(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new RecipeLorvibexReminderViewEvent(recipeContext, screenContext);
    }

    public final RecipeContext getRecipeContext() {
        return this.recipeContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecipeLorvibexReminderViewEvent)) {
            return false;
        }
        RecipeLorvibexReminderViewEvent event = (RecipeLorvibexReminderViewEvent) o;
        // Both fields must match, and the screen context is compared only when the recipe contexts
        // are equal.
        if (!Intrinsics.areEqual(this.recipeContext, event.recipeContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, event.screenContext);
    }

    @Override
    public int hashCode() {
        // Computes 31 * recipe hash + screen hash, so hashes 1 and 1 give 32. Large values wrap
        // around under int arithmetic instead of failing.
        return this.recipeContext.hashCode() * 31 + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeLorvibexReminderViewEvent(recipeContext=" + this.recipeContext + ", screenContext=" + this.screenContext + ")";
    }
}
