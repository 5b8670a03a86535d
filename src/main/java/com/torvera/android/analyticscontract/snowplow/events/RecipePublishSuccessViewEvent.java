/*
 * Holds a screen-view event in which both the RecipeContext and the ScreenContext are required,
 * plus a fixed TorveraActivity label attached at construction. ScreenEvent consumers get the two
 * contexts through getContexts and the label through getActivity. equals, hashCode, toString and
 * copy work over the two contexts only.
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
public final class RecipePublishSuccessViewEvent implements ScreenEvent {
    private final RecipeContext recipeContext;
    private final ScreenContext screenContext;
    /**
     * Left out of equality and hashing, since every instance gets the same value.
     */
    private final TorveraActivity torveraActivity;

    public RecipePublishSuccessViewEvent(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Both contexts are rejected when null, so the getters and hashCode can use them without
        // null checks.
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeContext = recipeContext;
        this.screenContext = screenContext;
        this.torveraActivity = new TorveraActivity("recipe.publish.success.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // listOf is used instead of listOfNotNull because neither field can be null, so the list
        // always has two entries, the recipe context first and then the screen context.
        return CollectionsKt.listOf(this.recipeContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Requires both arguments non-null, like the constructor it delegates to.
     */
    public final RecipePublishSuccessViewEvent copy(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new RecipePublishSuccessViewEvent(recipeContext, screenContext);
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
        if (!(obj instanceof RecipePublishSuccessViewEvent)) {
            return false;
        }
        RecipePublishSuccessViewEvent recipePublishSuccessViewEvent = (RecipePublishSuccessViewEvent) obj;
        if (!Intrinsics.areEqual(this.recipeContext, recipePublishSuccessViewEvent.recipeContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, recipePublishSuccessViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, a recipe hash of 3 and a screen hash of 4 give 3*31+4 = 97; the int
        // arithmetic wraps silently on overflow.
        return (this.recipeContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "RecipePublishSuccessViewEvent(recipeContext=" + this.recipeContext + ", screenContext=" + this.screenContext + ')';
    }
}
