/*
 * Holds a ScreenEvent that carries a lorvibex context and a screen context, both required,
 * together with an activity object whose name is fixed inside the constructor. getContexts and
 * getActivity expose these to ScreenEvent callers. The JSON adapter in this package reads and
 * writes only the two contexts and relies on the constructor to recreate the activity. copy,
 * equals, hashCode and toString use only the two contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.LorvibexContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Event tracked with the "lorvibex.share_success.view" activity.
 */
@JsonClass(generateAdapter = true)
public final class LorvibexShareSuccessViewEvent implements ScreenEvent {

    private final LorvibexContext lorvibexContext;

    private final ScreenContext screenContext;

    private final TorveraActivity activity;

    public LorvibexShareSuccessViewEvent(@Json(name = "lorvibex_context") LorvibexContext lorvibexContext,
                                         @Json(name = "screen_context") ScreenContext screenContext) {
        // Both checks run before any field is assigned, so a null argument throws before any state
        // is stored.
        Intrinsics.checkNotNullParameter(lorvibexContext, "lorvibexContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.lorvibexContext = lorvibexContext;
        this.screenContext = screenContext;
        // Every instance gets the same name, which is why equals and hashCode can ignore this
        // field.
        this.activity = new TorveraActivity("lorvibex.share_success.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The lorvibex context comes first and the screen context second. Neither element is null,
        // because the constructor rejects nulls.
        return CollectionsKt.listOf(this.lorvibexContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final LorvibexShareSuccessViewEvent copy(@Json(name = "lorvibex_context") LorvibexContext lorvibexContext,
                                                    @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(lorvibexContext, "lorvibexContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        // Builds a new event from the two given contexts only; the constructor supplies a fresh
        // activity object.
        return new LorvibexShareSuccessViewEvent(lorvibexContext, screenContext);
    }

    public final LorvibexContext getLorvibexContext() {
        return this.lorvibexContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LorvibexShareSuccessViewEvent)) {
            return false;
        }
        LorvibexShareSuccessViewEvent event = (LorvibexShareSuccessViewEvent) o;
        // The lorvibex contexts are compared first, and two events are equal only when both pairs
        // of contexts are equal.
        if (!Intrinsics.areEqual(this.lorvibexContext, event.lorvibexContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, a lorvibex hash of 4 and a screen hash of 7 give 4 * 31 + 7 = 131.
        return this.lorvibexContext.hashCode() * 31 + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "LorvibexShareSuccessViewEvent(lorvibexContext=" + this.lorvibexContext + ", screenContext="
                + this.screenContext + ")";
    }
}
