/*
 * Immutable screen event for the challenge hub view that carries only a screen context, which
 * getContexts returns as a one-element Snowplow context list. Its activity is fixed to
 * challenge.hub.view and is ignored by equals, hashCode and toString, so equality rests on the
 * screen context alone.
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
public final class ChallengeHubViewEvent implements ScreenEvent {
    private final ScreenContext screenContext;

    /**
     * Created in the constructor and never serialized, so copy and JSON reads each get a new
     * activity with the same name.
     */
    private final TorveraActivity activity;

    public ChallengeHubViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        // Rejecting null here lets hashCode and getContexts use the field without a check.
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("challenge.hub.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final ChallengeHubViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new ChallengeHubViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChallengeHubViewEvent)) {
            return false;
        }
        // Only the screen context is compared; two events are equal whenever their contexts are
        // equal.
        if (!Intrinsics.areEqual(this.screenContext, ((ChallengeHubViewEvent) other).screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The event's hash is just the context's hash, which keeps it consistent with equals.
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "ChallengeHubViewEvent(screenContext=" + this.screenContext + ")";
    }
}
