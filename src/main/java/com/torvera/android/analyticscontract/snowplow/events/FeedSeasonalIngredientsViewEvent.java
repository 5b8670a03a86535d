/*
 * Models the screen-view analytics event for the seasonal ingredients feed. Each instance is an
 * immutable value holding one required ScreenContext, plus a fixed TorveraActivity built from a
 * constant name in the constructor. Through the ScreenEvent interface, getContexts returns that
 * screen context as the event's only context and getActivity returns the fixed activity. The
 * screen_context name on the constructor parameter matches the key its Moshi adapter reads and
 * writes.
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
public final class FeedSeasonalIngredientsViewEvent implements ScreenEvent {

    private final ScreenContext screenContext;
    /**
     * Built from the same literal for every instance, so it never varies between events of this
     * class. It takes no part in equals, hashCode, toString or copy.
     */
    private final TorveraActivity activity;

    public FeedSeasonalIngredientsViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        // Throws as soon as screenContext is null, so getContexts and hashCode can rely on the
        // field being present.
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;

        this.activity = new TorveraActivity("feed.seasonal_ingredients.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Always a one-element list, because the constructor has already rejected a null
        // screenContext.
        return CollectionsKt.listOf(screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final FeedSeasonalIngredientsViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new FeedSeasonalIngredientsViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedSeasonalIngredientsViewEvent)) {
            return false;
        }
        FeedSeasonalIngredientsViewEvent event = (FeedSeasonalIngredientsViewEvent) o;
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the single field's hash directly, with no null guard, since the constructor forbids
        // null.
        return screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "FeedSeasonalIngredientsViewEvent(screenContext=" + screenContext + ")";
    }
}
