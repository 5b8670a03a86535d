/*
 * Models an immutable screen event holding one screen context, with its activity fixed by the
 * constructor to "home.user#network.view". Moshi serializes it through the companion adapter that
 * the JsonClass annotation asks for, so JSON carries only screen_context. getContexts returns the
 * screen context alone, and equals, hashCode and toString are based on that field only.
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
public final class HomeUserTabNetworkViewEvent implements ScreenEvent {
    private final ScreenContext screenContext;
    private final TorveraActivity activity;

    @Override
    public List<SnowplowContext> getContexts() {
        // The reported contexts are just the screen context, as a one-element list.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public HomeUserTabNetworkViewEvent(
            @Json(name = "screen_context") ScreenContext screenContext) {
        this.screenContext = screenContext;
        // Every instance gets the same activity name, so it is left out of equals and hashCode.
        this.activity = new TorveraActivity("home.user#network.view");
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public final HomeUserTabNetworkViewEvent copy(
            @Json(name = "screen_context") ScreenContext screenContext) {
        // The copy is built through the constructor, which sets the activity again.
        return new HomeUserTabNetworkViewEvent(screenContext);
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof HomeUserTabNetworkViewEvent))
            return false;
        HomeUserTabNetworkViewEvent homeUserTabNetworkViewEvent = (HomeUserTabNetworkViewEvent) other;
        return Intrinsics.areEqual(this.screenContext, homeUserTabNetworkViewEvent.screenContext);
    }

    public int hashCode() {
        // Calls hashCode on screenContext without a null check, so the context must be non-null,
        // which the JSON adapter enforces on read.
        return this.screenContext.hashCode();
    }

    public String toString() {
        return new StringBuilder().append("HomeUserTabNetworkViewEvent(screenContext=")
                .append(this.screenContext).append(')').toString();
    }
}
