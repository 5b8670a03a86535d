/*
 * Immutable screen-view event that carries one ScreenContext and gets its activity name from a
 * constant set in the constructor. getContexts reports the context as the list's only entry. Moshi
 * builds the event through the generated adapter, which reads and writes only screen_context, so
 * the activity never appears in JSON and each decoded instance gets it from the constructor again.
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
 * Tells Moshi to use the code-generated adapter for this class instead of reflection.
 */
@JsonClass(generateAdapter = true)
public final class MediaChooserMediaTabVideoViewEvent implements ScreenEvent {
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public MediaChooserMediaTabVideoViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("media_chooser.media#video.view");
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.activity;
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // Built anew on each call, with the screen context as its only element.
        return CollectionsKt.listOf(this.screenContext);
    }

    /**
     * Only the screen context can differ in a copy; the constructor sets the activity again.
     */
    public final MediaChooserMediaTabVideoViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new MediaChooserMediaTabVideoViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public int hashCode() {
        // Hashing and equals below both use only screenContext and leave the activity out, so the
        // two stay consistent.
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "MediaChooserMediaTabVideoViewEvent(screenContext=" + this.screenContext + ")";
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaChooserMediaTabVideoViewEvent)) {
            return false;
        }
        // Two events are equal exactly when their screen contexts are equal.
        return Intrinsics.areEqual(this.screenContext, ((MediaChooserMediaTabVideoViewEvent) other).screenContext);
    }
}
