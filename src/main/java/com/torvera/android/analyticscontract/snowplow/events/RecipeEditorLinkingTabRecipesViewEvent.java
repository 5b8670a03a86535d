/*
 * Models the recipes tab of the recipe editor's linking screen as an immutable analytics event. It
 * carries only a screen context and the fixed activity "recipe.editor.linking#recipes.view". Moshi
 * uses RecipeEditorLinkingTabRecipesViewEventJsonAdapter for it through @JsonClass. The value
 * methods depend on the screen context alone.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeEditorLinkingTabRecipesViewEvent implements ScreenEvent {
    private final TorveraActivity activity;
    /**
     * This is the only JSON-backed state, and equality, hashing and copy are driven by it.
     */
    private final ScreenContext screenContext;

    public RecipeEditorLinkingTabRecipesViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        this.screenContext = screenContext;
        // Only the activity name is given; the remaining properties keep their defaults.
        this.activity = new TorveraActivity("recipe.editor.linking#recipes.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Returns a one-element list holding the screen context.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final RecipeEditorLinkingTabRecipesViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        return new RecipeEditorLinkingTabRecipesViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public int hashCode() {
        // With a single property, the hash is just that context's hash and is not multiplied by
        // 31.
        return this.screenContext.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // The activity is not compared, so any two instances with equal screen contexts are equal.
        return this == obj || ((obj instanceof RecipeEditorLinkingTabRecipesViewEvent) && Intrinsics.areEqual(this.screenContext, ((RecipeEditorLinkingTabRecipesViewEvent) obj).screenContext));
    }

    @Override
    public String toString() {
        return "RecipeEditorLinkingTabRecipesViewEvent(screenContext=" + this.screenContext + ")";
    }
}
