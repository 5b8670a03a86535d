/*
 * Holds the single screen context of the latest-screen view event and gives it to the tracker
 * through getContexts. getActivity returns a fixed activity name that the constructor sets. The
 * JSON adapter reads and writes only the screen context, and equals, hashCode and toString also
 * look at that context alone.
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
public final class LorvibexLatestViewEvent implements ScreenEvent {
    /**
     * Every constructor call, including the one inside copy, sets this to the same name, so it is
     * left out of equals and hashCode.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public LorvibexLatestViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("lorvibex.latest.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Returns a one-element list holding only the screen context; this event sends no lorvibex
        // context.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final LorvibexLatestViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        return new LorvibexLatestViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LorvibexLatestViewEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, ((LorvibexLatestViewEvent) obj).screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equals the context's own hash, which keeps it consistent with equals, since equals
        // compares that context alone.
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "LorvibexLatestViewEvent(screenContext=" + this.screenContext + ")";
    }
}
