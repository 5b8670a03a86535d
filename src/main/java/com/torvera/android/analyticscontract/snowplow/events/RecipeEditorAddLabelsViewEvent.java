/*
 * Models the recipe editor's add-labels screen view as an immutable analytics event with a recipe
 * context, a screen context and the fixed activity "recipe.editor.add_labels.view". ScreenEvent
 * callers read the contexts and the activity through getContexts and getActivity. @JsonClass
 * points Moshi at RecipeEditorAddLabelsViewEventJsonAdapter, whose keys must stay in step with the
 * @Json parameter names. The value methods consider only the two contexts.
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
public final class RecipeEditorAddLabelsViewEvent implements ScreenEvent {
    /**
     * There is one activity per instance, fixed by the constructor, and equals, hashCode and
     * toString skip it.
     */
    private final TorveraActivity activity;
    private final RecipeContext recipeContext;
    private final ScreenContext screenContext;

    public RecipeEditorAddLabelsViewEvent(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        this.recipeContext = recipeContext;
        this.screenContext = screenContext;
        // Only the activity name is given; the remaining properties keep their defaults.
        this.activity = new TorveraActivity("recipe.editor.add_labels.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The order is recipe context, then screen context, and a new list is built on each call.
        return CollectionsKt.listOf(this.recipeContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Returns a new event from the given contexts; its activity is created afresh with the same
     * name.
     */
    public final RecipeEditorAddLabelsViewEvent copy(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        return new RecipeEditorAddLabelsViewEvent(recipeContext, screenContext);
    }

    public final RecipeContext getRecipeContext() {
        return this.recipeContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public int hashCode() {
        // Example: with context hashes 10 and 3 the result is 10 * 31 + 3 = 313.
        return (this.recipeContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj instanceof RecipeEditorAddLabelsViewEvent) {
                RecipeEditorAddLabelsViewEvent other = (RecipeEditorAddLabelsViewEvent) obj;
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
        return "RecipeEditorAddLabelsViewEvent(recipeContext=" + this.recipeContext + ", screenContext=" + this.screenContext + ")";
    }
}
