/*
 * Holds a screen-view analytics event with two required contexts, a RecipeContext and a
 * ScreenContext, plus a constant activity name set in the constructor. getContexts hands both
 * contexts to the ScreenEvent consumer in a fixed order, recipe first. Equality, hashing, copy and
 * toString cover only the two contexts, because the activity is identical for every instance.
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
 * Moshi pairs this class with RecipeCookbooksViewEventJsonAdapter because generateAdapter is true.
 */
@JsonClass(generateAdapter = true)
public final class RecipeCookbooksViewEvent implements ScreenEvent {
    private final RecipeContext recipeContext;
    private final ScreenContext screenContext;
    private final TorveraActivity activity;

    public RecipeCookbooksViewEvent(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeContext = recipeContext;
        this.screenContext = screenContext;
        // The activity is fixed here, so neither JSON nor copy can give an instance a different
        // one.
        this.activity = new TorveraActivity("recipe.cookbooks.view");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // The list order is recipe context, then screen context. Both elements are non-null
        // because of the constructor checks.
        return CollectionsKt.listOf(new SnowplowContext[]{this.recipeContext, this.screenContext});
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Both arguments are required again, so to change one field the caller passes the current
     * value of the other, for example from getScreenContext.
     */
    public final RecipeCookbooksViewEvent copy(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new RecipeCookbooksViewEvent(recipeContext, screenContext);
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
        if (!(o instanceof RecipeCookbooksViewEvent)) {
            return false;
        }
        RecipeCookbooksViewEvent event = (RecipeCookbooksViewEvent) o;
        // Recipe contexts are compared first, and a mismatch returns false before the screen
        // contexts are looked at.
        if (!Intrinsics.areEqual(this.recipeContext, event.recipeContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, event.screenContext);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with multiplier 31, so which value sits in which field matters.
        // With hashes 2 and 5 this gives 2*31+5 = 67, while 5 and 2 give 157.
        return this.recipeContext.hashCode() * 31 + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeCookbooksViewEvent(recipeContext=" + this.recipeContext + ", screenContext=" + this.screenContext + ")";
    }
}
