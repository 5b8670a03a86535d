/*
 * The constructor takes one screen context and attaches a fixed activity name. getContexts wraps
 * the context in a one-element list, and getActivity returns the name. Equality and hashing depend
 * on the screen context alone, and copy rebuilds the event from a new context.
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
 * Screen-view event for the lorvibex creator, carrying a single screen context.
 */
@JsonClass(generateAdapter = true)
public final class LorvibexCreatorViewEvent implements ScreenEvent {

    private final ScreenContext screenContext;

    /**
     * Not a constructor argument; every instance carries the same activity name, so it is left out
     * of equals, hashCode and toString.
     */
    private final TorveraActivity activity;

    public LorvibexCreatorViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("lorvibex.creator.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // listOf keeps a null, so the list always has exactly one entry.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final LorvibexCreatorViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        // A new activity object is created along with the copy.
        return new LorvibexCreatorViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so only another LorvibexCreatorViewEvent with an equal screen
        // context matches.
        if ((obj instanceof LorvibexCreatorViewEvent) && Intrinsics.areEqual(this.screenContext, ((LorvibexCreatorViewEvent) obj).screenContext)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Equals the screen context's own hash, so the screen context must be non-null.
        return this.screenContext.hashCode();
    }

    public String toString() {
        return "LorvibexCreatorViewEvent(screenContext=" + this.screenContext + ')';
    }
}
