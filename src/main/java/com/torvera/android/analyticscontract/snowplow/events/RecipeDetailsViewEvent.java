/*
 * Models the recipe-details screen view as an immutable analytics event holding a recipe context
 * and a screen context, paired with the fixed activity "recipe.details.view". The ScreenEvent
 * methods expose both contexts and the activity. @JsonClass routes Moshi to
 * RecipeDetailsViewEventJsonAdapter, whose keys match the @Json parameter names. Equality, hashing
 * and toString use only the two contexts.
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
public final class RecipeDetailsViewEvent implements ScreenEvent {
    /**
     * Made anew by every constructor call and left out of equals and hashCode, so events with
     * equal contexts compare equal.
     */
    private final TorveraActivity activity;
    private final RecipeContext recipeContext;
    private final ScreenContext screenContext;

    public RecipeDetailsViewEvent(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        this.recipeContext = recipeContext;
        this.screenContext = screenContext;
        // Only the activity name is given; the remaining properties keep their defaults.
        this.activity = new TorveraActivity("recipe.details.view");
    }

    /**
     * Builds a new list on each call, with the recipe context first and the screen context second.
     */
    @Override
    public List<SnowplowContext> getContexts() {
        return CollectionsKt.listOf(this.recipeContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * The activity is not a parameter; the new instance builds its own with the same name.
     */
    public final RecipeDetailsViewEvent copy(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        return new RecipeDetailsViewEvent(recipeContext, screenContext);
    }

    public final RecipeContext getRecipeContext() {
        return this.recipeContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public int hashCode() {
        // Example: context hashes 2 and 5 give 2 * 31 + 5 = 67.
        return (this.recipeContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj instanceof RecipeDetailsViewEvent) {
                RecipeDetailsViewEvent other = (RecipeDetailsViewEvent) obj;
                // Intrinsics.areEqual tolerates null, so two null contexts count as equal.
                if (!Intrinsics.areEqual(this.recipeContext, other.recipeContext) || !Intrinsics.areEqual(this.screenContext, other.screenContext)) {
                    equal = false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public String toString() {
        return "RecipeDetailsViewEvent(recipeContext=" + this.recipeContext + ", screenContext=" + this.screenContext + ")";
    }
}
