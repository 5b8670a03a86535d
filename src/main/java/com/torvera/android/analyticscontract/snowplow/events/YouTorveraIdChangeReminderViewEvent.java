/*
 * Represents a screen-view event whose activity name is constant, holding a ScreenContext as its
 * only input. The constructor validates the context and then builds the activity. getContexts and
 * getActivity serve the ScreenEvent contract. Equality, hashing, printing and copy consider the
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

/**
 * Tracking event for the "you.torvera_id.change.reminder.view" activity, carrying only a screen
 * context read from "screen_context".
 */
@JsonClass(generateAdapter = true)
public final class YouTorveraIdChangeReminderViewEvent implements ScreenEvent {
    /**
     * Created in every constructor call from the same literal, so two events always hold equal
     * names, and it is not compared in equals.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouTorveraIdChangeReminderViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("you.torvera_id.change.reminder.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Wraps the screen context as the event's sole Snowplow context in a one-element list.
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
     * Returns a new event for the given context after a null check. The activity name stays the
     * same because the constructor sets it.
     */
    public final YouTorveraIdChangeReminderViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouTorveraIdChangeReminderViewEvent(screenContext);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for other types or differing screen contexts. The activity plays no part
        // in the comparison.
        if (!(obj instanceof YouTorveraIdChangeReminderViewEvent) || !Intrinsics.areEqual((Object) this.screenContext, (Object) ((YouTorveraIdChangeReminderViewEvent) obj).screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the screen context, matching equals. The constructor ensures it is never
        // null here.
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "YouTorveraIdChangeReminderViewEvent(screenContext=" + this.screenContext + ')';
    }
}
