/*
 * Models the analytics event for viewing the cookbook selection step while adding a recipe to a
 * cookbook, holding a recipe context and a screen context. The constructor fixes the activity
 * name, so only the two contexts vary between instances. getContexts and getActivity expose these
 * values to the ScreenEvent consumer. equals, hashCode and toString consider just the contexts,
 * and CookbookRecipeAdditionCookbookSelectionViewEventJsonAdapter maps them to recipe_context and
 * screen_context.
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
public final class CookbookRecipeAdditionCookbookSelectionViewEvent implements ScreenEvent {

    private final RecipeContext recipeContext;

    private final ScreenContext screenContext;

    /**
     * Built in the constructor from a constant name rather than passed in, so it takes no part in
     * JSON, equality or toString.
     */
    private final TorveraActivity activity;

    public CookbookRecipeAdditionCookbookSelectionViewEvent(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        this.recipeContext = recipeContext;
        this.screenContext = screenContext;
        // Rebuilt for each instance, including those produced by copy and by the JSON adapter.
        this.activity = new TorveraActivity("cookbook.recipe_addition.cookbook_selection.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Returns the recipe context, then the screen context; unlike listOfNotNull, listOf keeps
        // a null element.
        return CollectionsKt.listOf(this.recipeContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Takes both contexts explicitly and delegates to the constructor, which supplies the activity
     * again.
     */
    public final CookbookRecipeAdditionCookbookSelectionViewEvent copy(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        return new CookbookRecipeAdditionCookbookSelectionViewEvent(recipeContext, screenContext);
    }

    public final RecipeContext getRecipeContext() {
        return this.recipeContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CookbookRecipeAdditionCookbookSelectionViewEvent)) {
            return false;
        }
        CookbookRecipeAdditionCookbookSelectionViewEvent cookbookRecipeAdditionCookbookSelectionViewEvent = (CookbookRecipeAdditionCookbookSelectionViewEvent) obj;
        // Intrinsics.areEqual is a null-tolerant equals, so the comparison itself does not fail on
        // a null field.
        if (!Intrinsics.areEqual(this.recipeContext, cookbookRecipeAdditionCookbookSelectionViewEvent.recipeContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, cookbookRecipeAdditionCookbookSelectionViewEvent.screenContext);
    }

    public int hashCode() {
        // Requires both contexts to be non-null. With hashes 4 and 1, the result is 4*31+1 = 125.
        return (this.recipeContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    public String toString() {
        return "CookbookRecipeAdditionCookbookSelectionViewEvent(recipeContext=" + this.recipeContext + ", screenContext=" + this.screenContext + ')';
    }
}
