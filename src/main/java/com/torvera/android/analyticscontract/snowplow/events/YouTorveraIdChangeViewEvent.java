/*
 * Describes a screen-view event tied to one constant activity name and carrying just a
 * ScreenContext. The constructor null-checks the context and then creates the activity. The
 * ScreenEvent methods return the activity and a context list built from the screen context. copy,
 * equals, hashCode and toString all rest on that single field.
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
 * Tracking event for the "you.torvera_id.change.view" activity; it holds nothing but the screen
 * context, serialised under "screen_context".
 */
@JsonClass(generateAdapter = true)
public final class YouTorveraIdChangeViewEvent implements ScreenEvent {
    /**
     * Every instance makes its own activity from the same literal, so it holds no per-event state
     * and equals ignores it.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouTorveraIdChangeViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("you.torvera_id.change.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The screen context is the only Snowplow context attached, returned as a one-element
        // list.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * Null-checks the argument and constructs a new event. The fixed activity name comes from the
     * constructor again.
     */
    public final YouTorveraIdChangeViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouTorveraIdChangeViewEvent(screenContext);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another event of this class whose screen context is equal.
        if (!(obj instanceof YouTorveraIdChangeViewEvent) || !Intrinsics.areEqual((Object) this.screenContext, (Object) ((YouTorveraIdChangeViewEvent) obj).screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the screen context's hash alone, so equal events hash alike. The value is never
        // null after construction.
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "YouTorveraIdChangeViewEvent(screenContext=" + this.screenContext + ')';
    }
}
