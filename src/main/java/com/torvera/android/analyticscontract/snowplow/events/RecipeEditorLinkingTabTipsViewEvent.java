/*
 * Models the tips tab of the recipe editor's linking screen as an immutable analytics event. It
 * holds a screen context and the fixed activity "recipe.editor.linking#tips.view". Its JSON shape
 * is a single "screen_context" key, taken from the @Json name, and @JsonClass(generateAdapter =
 * true) marks it for Moshi. The value methods use the screen context only.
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
public final class RecipeEditorLinkingTabTipsViewEvent implements ScreenEvent {
    private final TorveraActivity activity;
    /**
     * Set once by the constructor, this is the sole input to equals, hashCode and toString.
     */
    private final ScreenContext screenContext;

    public RecipeEditorLinkingTabTipsViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        this.screenContext = screenContext;
        // Only the activity name is given; the remaining properties keep their defaults.
        this.activity = new TorveraActivity("recipe.editor.linking#tips.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Returns a new single-element list on each call.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final RecipeEditorLinkingTabTipsViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        // Copies keep the same activity name because the constructor always sets it.
        return new RecipeEditorLinkingTabTipsViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Intrinsics.areEqual compares the contexts with null tolerance, and the activity plays no
        // part.
        return this == obj || ((obj instanceof RecipeEditorLinkingTabTipsViewEvent) && Intrinsics.areEqual(this.screenContext, ((RecipeEditorLinkingTabTipsViewEvent) obj).screenContext));
    }

    @Override
    public String toString() {
        return "RecipeEditorLinkingTabTipsViewEvent(screenContext=" + this.screenContext + ")";
    }
}
