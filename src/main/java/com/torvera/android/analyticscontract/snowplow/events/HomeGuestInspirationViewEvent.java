/*
 * Models an immutable screen event whose only data is one screen context, serialized by Moshi
 * through its companion adapter. The constructor fixes the activity to
 * "home.guest.inspiration.view", so JSON carries only screen_context. getContexts reports only the
 * screen context, and equals, hashCode and toString use only that field.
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
public final class HomeGuestInspirationViewEvent implements ScreenEvent {
    private final ScreenContext screenContext;
    private final TorveraActivity activity;

    @Override
    public List<SnowplowContext> getContexts() {
        // Each call builds a one-element list holding the screen context.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public HomeGuestInspirationViewEvent(
            @Json(name = "screen_context") ScreenContext screenContext) {
        this.screenContext = screenContext;
        // Built per instance, not passed in, so two events are equal whenever their screen
        // contexts are, whatever their activity objects.
        this.activity = new TorveraActivity("home.guest.inspiration.view");
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public final HomeGuestInspirationViewEvent copy(
            @Json(name = "screen_context") ScreenContext screenContext) {
        // The activity is not copied but rebuilt by the constructor, with the same fixed name.
        return new HomeGuestInspirationViewEvent(screenContext);
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof HomeGuestInspirationViewEvent))
            return false;
        HomeGuestInspirationViewEvent homeGuestInspirationViewEvent = (HomeGuestInspirationViewEvent) other;
        return Intrinsics.areEqual(this.screenContext, homeGuestInspirationViewEvent.screenContext);
    }

    public int hashCode() {
        // screenContext is dereferenced directly, so it must be non-null; the adapter ensures this
        // on read.
        return this.screenContext.hashCode();
    }

    public String toString() {
        return new StringBuilder().append("HomeGuestInspirationViewEvent(screenContext=")
                .append(this.screenContext).append(')').toString();
    }
}
