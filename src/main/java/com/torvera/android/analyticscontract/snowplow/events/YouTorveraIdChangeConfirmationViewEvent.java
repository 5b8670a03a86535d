/*
 * Models a screen-view event with a fixed activity name, whose only variable data is a
 * ScreenContext. The constructor rejects a null context before it creates the activity. Through
 * ScreenEvent, getContexts and getActivity pass both values to the tracking side. equals,
 * hashCode, toString and copy depend only on the screen context.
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
 * Tracking event for the "you.torvera_id.change.confirmation.view" activity. Its only data is the
 * screen context, which Moshi maps to "screen_context".
 */
@JsonClass(generateAdapter = true)
public final class YouTorveraIdChangeConfirmationViewEvent implements ScreenEvent {
    /**
     * A new instance is built per event from the same constant name, so it carries nothing
     * event-specific and is left out of equals and hashCode.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouTorveraIdChangeConfirmationViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("you.torvera_id.change.confirmation.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Returns a one-element list holding the screen context. The declared return type shows
        // that a ScreenContext is usable as a SnowplowContext.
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
     * Checks the new context for null and returns a fresh event, whose activity is rebuilt with
     * the same fixed name.
     */
    public final YouTorveraIdChangeConfirmationViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouTorveraIdChangeConfirmationViewEvent(screenContext);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Events are equal exactly when their screen contexts are equal by Intrinsics.areEqual. An
        // object of any other type yields false.
        if (!(obj instanceof YouTorveraIdChangeConfirmationViewEvent) || !Intrinsics.areEqual((Object) this.screenContext, (Object) ((YouTorveraIdChangeConfirmationViewEvent) obj).screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it hashes only the screen context, which the constructor
        // keeps non-null.
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "YouTorveraIdChangeConfirmationViewEvent(screenContext=" + this.screenContext + ')';
    }
}
