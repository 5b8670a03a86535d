/*
 * Describes one screen-view analytics event as an immutable value. The constructor pairs the
 * caller's ScreenContext with a fixed activity name, and the ScreenEvent methods hand both to the
 * tracker. The annotation asks Moshi to generate an adapter, with the screen context mapped to the
 * JSON key screen_context. The activity is not a constructor parameter, so it is rebuilt on every
 * construction and never read from JSON. Equality, hashing and text output use the screen context
 * alone.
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
public final class YouProfileEditorViewEvent implements ScreenEvent {
    /**
     * Holds the same activity name in every instance of this class, which is why equals and
     * hashCode can leave it out.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouProfileEditorViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("you.profile.editor.view");
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Sends the screen context as the event's only context, in a one-element list.
        return CollectionsKt.listOf(this.screenContext);
    }

    public final YouProfileEditorViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouProfileEditorViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares only the screen context, so two instances of this class with equal contexts are
        // equal events.
        return (obj instanceof YouProfileEditorViewEvent) && Intrinsics.areEqual(this.screenContext, ((YouProfileEditorViewEvent) obj).screenContext);
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "YouProfileEditorViewEvent(screenContext=" + this.screenContext + ')';
    }
}
