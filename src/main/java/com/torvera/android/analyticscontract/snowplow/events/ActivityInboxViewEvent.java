/*
 * Represents the analytics event for opening the activity inbox. It holds one caller-supplied
 * screen context and a fixed activity named activity.inbox.view, which the constructor creates.
 * Through ScreenEvent it exposes that activity and a one-element context list. Equality, hashing
 * and text output depend only on the screen context, and the JSON key screen_context maps to the
 * constructor argument.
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
public final class ActivityInboxViewEvent implements ScreenEvent {
    /**
     * Every constructor call builds this with the same name, so it is never passed in, never read
     * from JSON and never compared in equals.
     */
    private final TorveraActivity activity;

    private final ScreenContext screenContext;

    public ActivityInboxViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        // A null screen context fails here, before any field is assigned.
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("activity.inbox.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Builds a new single-element list on each call, so callers cannot add contexts to the
        // event through it.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Produces an independent event carrying the given screen context, and the constructor gives
     * it a fresh activity of its own.
     */
    public final ActivityInboxViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new ActivityInboxViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override // java.lang.Object

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityInboxViewEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, ((ActivityInboxViewEvent) other).screenContext)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Only the screen context is hashed, matching equals, which also ignores the constant
        // activity.
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "ActivityInboxViewEvent(screenContext=" + this.screenContext + ")";
    }
}
