/*
 * Describes the analytics screen-view event for the theme settings screen. It carries one
 * ScreenContext, which comes from the caller or from JSON through its adapter, and an activity
 * name fixed in the constructor. Consumers read getActivity for the event name and getContexts for
 * the contexts sent with it. Equality, hashing and toString depend only on the screen context.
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
public final class YouSettingsThemeViewEvent implements ScreenEvent {
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouSettingsThemeViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        // The activity is never read from JSON, so every instance gets the same name and two
        // events can differ only by their screen context.
        this.activity = new TorveraActivity("you.settings.theme.view");
    }

    public final YouSettingsThemeViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouSettingsThemeViewEvent(screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The event always sends exactly one context, the screen context, exposed through its
        // SnowplowContext type.
        return CollectionsKt.listOf(this.screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public int hashCode() {
        return this.screenContext.hashCode();
    }

    public String toString() {
        return "YouSettingsThemeViewEvent(screenContext=" + this.screenContext + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YouSettingsThemeViewEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, ((YouSettingsThemeViewEvent) obj).screenContext);
    }
}
