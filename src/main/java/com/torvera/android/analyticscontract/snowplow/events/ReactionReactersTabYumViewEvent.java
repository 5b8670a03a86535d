/*
 * Represents one screen-view analytics event that carries a single required screen context and a
 * fixed activity name. Callers build it with a non-null ScreenContext, and the constructor sets
 * the activity string, so getActivity returns the same value for every instance. getContexts wraps
 * the one context in a list for the ScreenEvent contract. Equality, hashing and toString look only
 * at the screen context.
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
 * With generateAdapter = true, Moshi looks up the companion
 * ReactionReactersTabYumViewEventJsonAdapter to read and write this type.
 */
@JsonClass(generateAdapter = true)
public final class ReactionReactersTabYumViewEvent implements ScreenEvent {
    private final ScreenContext screenContext;
    private final TorveraActivity activity;

    public ReactionReactersTabYumViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        // The activity is not a constructor parameter, so JSON cannot set it and every copy gets
        // the same constant.
        this.activity = new TorveraActivity("reaction.reacters#yum.view");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // Returns a one-element list, and the constructor's null check guarantees that the element
        // is non-null.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Only the screen context can change in a copy; the constructor rebuilds the activity.
     */
    public final ReactionReactersTabYumViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new ReactionReactersTabYumViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReactionReactersTabYumViewEvent)) {
            return false;
        }
        ReactionReactersTabYumViewEvent event = (ReactionReactersTabYumViewEvent) o;
        return Intrinsics.areEqual(this.screenContext, event.screenContext);
    }

    @Override
    public int hashCode() {
        // The hash depends on the screen context alone, which matches equals, since equals also
        // ignores the activity.
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "ReactionReactersTabYumViewEvent(screenContext=" + this.screenContext + ")";
    }
}
