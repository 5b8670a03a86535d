/*
 * Models a screen-view analytics event that carries one ScreenContext and the fixed activity id
 * "you.profile#your_recipes.view". It satisfies ScreenEvent by exposing that context as its only
 * Snowplow context and returning the activity from getActivity. Its paired adapter serializes only
 * the context.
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
 * Makes Moshi use the generated YouProfileTabYourRecipesViewEventJsonAdapter for this class
 * instead of reflecting over its fields.
 */
@JsonClass(generateAdapter = true)
public final class YouProfileTabYourRecipesViewEvent implements ScreenEvent {

    /**
     * Created in the constructor rather than passed in, so it is absent from JSON, equals,
     * hashCode and toString.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouProfileTabYourRecipesViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("you.profile#your_recipes.view");
    }

    /**
     * Returns a new one-element list on each call. This compiles only because ScreenContext is a
     * SnowplowContext.
     */
    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Builds a fresh event from the given context. The activity id is recreated unchanged.
     */
    public final YouProfileTabYourRecipesViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouProfileTabYourRecipesViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * Compares only the context, since every instance of this class has the same activity id.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YouProfileTabYourRecipesViewEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, ((YouProfileTabYourRecipesViewEvent) other).screenContext)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.screenContext.hashCode();
    }

    public String toString() {
        return "YouProfileTabYourRecipesViewEvent(screenContext=" + this.screenContext + ")";
    }
}
