/*
 * Holds one screen-view event whose activity name is hard-wired and whose sole data is a
 * ScreenContext. The constructor checks the context for null, then creates the activity.
 * getContexts and getActivity hand both values to ScreenEvent consumers. equals, hashCode,
 * toString and copy see only the screen context.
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
 * Tracking event for the "you.torvera_id.editor.view" activity, whose single field is the screen
 * context read from "screen_context".
 */
@JsonClass(generateAdapter = true)
public final class YouTorveraIdEditorViewEvent implements ScreenEvent {
    /**
     * Rebuilt from the same literal in each constructor call, so it is identical in meaning across
     * instances and omitted from equals.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouTorveraIdEditorViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("you.torvera_id.editor.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Provides the screen context as the single Snowplow context, in a one-element list.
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
     * Rejects null and returns a new event, whose activity name the constructor sets again.
     */
    public final YouTorveraIdEditorViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouTorveraIdEditorViewEvent(screenContext);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Another object equals this one only if it is of this class and its screen context
        // compares equal.
        if (!(obj instanceof YouTorveraIdEditorViewEvent) || !Intrinsics.areEqual((Object) this.screenContext, (Object) ((YouTorveraIdEditorViewEvent) obj).screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Derived from the screen context alone, in line with equals. The constructor keeps that
        // field non-null.
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "YouTorveraIdEditorViewEvent(screenContext=" + this.screenContext + ')';
    }
}
