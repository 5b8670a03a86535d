/*
 * Holds one screen event whose only Snowplow context is a screen context, paired with an activity
 * object whose name is fixed. The constructor rejects a null context and builds the activity.
 * getContexts and getActivity supply both to ScreenEvent callers, while copy, equals, hashCode and
 * toString use the screen context alone.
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
 * Event tracked with the "create.hub.view" activity.
 */
@JsonClass(generateAdapter = true)
public final class CreateHubViewEvent implements ScreenEvent {

    private final ScreenContext screenContext;

    private final TorveraActivity activity;

    public CreateHubViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        // Each instance gets its own activity object with the same name, so the activity is never
        // a constructor argument and is never read from JSON.
        this.activity = new TorveraActivity("create.hub.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Goes through the constructor, so the null check and the fixed activity apply to the copy
     * too.
     */
    public final CreateHubViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new CreateHubViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreateHubViewEvent)) {
            return false;
        }
        CreateHubViewEvent event = (CreateHubViewEvent) o;
        // Activity is not compared, because every instance carries the same activity name.
        if (!Intrinsics.areEqual(this.screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "CreateHubViewEvent(screenContext=" + this.screenContext + ")";
    }
}
