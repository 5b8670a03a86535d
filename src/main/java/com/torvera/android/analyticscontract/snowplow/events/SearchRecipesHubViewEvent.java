/*
 * Immutable screen event that carries only a screen context, under the fixed activity id
 * "search.recipes.hub.view". getContexts wraps that one context in a single-element list for the
 * ScreenEvent consumer. equals, hashCode and toString depend only on the screen context.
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

/**
 * Moshi uses SearchRecipesHubViewEventJsonAdapter for this class rather than a reflective adapter.
 */
@JsonClass(generateAdapter = true)
public final class SearchRecipesHubViewEvent implements ScreenEvent {
    private final ScreenContext screenContext;
    /**
     * The activity is built per instance from a constant, is never serialized, and takes no part
     * in equality.
     */
    private final TorveraActivity activity = new TorveraActivity("search.recipes.hub.view");

    public SearchRecipesHubViewEvent(@Json(name = "screen_context")
    ScreenContext screenContext) {
        this.screenContext = screenContext;
    }

    @Override  // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // The list always has exactly one element, the screen context.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override  // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final SearchRecipesHubViewEvent copy(@Json(name = "screen_context")
    ScreenContext screenContext) {
        return new SearchRecipesHubViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof SearchRecipesHubViewEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, ((SearchRecipesHubViewEvent)obj).screenContext);
    }

    @Override
    public int hashCode() {
        // Returns the screen context's hash unchanged; a null screen context throws here, while
        // equals tolerates it.
        return this.screenContext.hashCode();
    }

    @Override  // java.lang.Object
    public String toString() {
        return "SearchRecipesHubViewEvent(screenContext=" + this.screenContext + ')';
    }
}
