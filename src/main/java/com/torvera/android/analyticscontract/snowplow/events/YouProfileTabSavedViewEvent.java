/*
 * Describes the screen-view event for the saved tab as an immutable value. A ScreenContext
 * supplied by the caller is paired with a fixed activity name, and both are exposed through the
 * ScreenEvent methods for tracking. Moshi code generation is requested, with the context mapped to
 * the JSON key screen_context. The activity is never part of the JSON and is reconstructed every
 * time an instance is made. Equality, hashing and text output consider only the screen context.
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
public final class YouProfileTabSavedViewEvent implements ScreenEvent {
    /**
     * Holds an activity name that is identical for all instances, which lets equals and hashCode
     * leave it out.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouProfileTabSavedViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        // The activity name is created in the constructor, so an event made by copy or by the
        // generated adapter carries the same name.
        this.activity = new TorveraActivity("you.profile#saved.view");
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Returns the screen context as the one and only context of this event.
        return CollectionsKt.listOf(this.screenContext);
    }

    public final YouProfileTabSavedViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouProfileTabSavedViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality rests on the screen context alone, since the activity cannot differ between
        // instances of this class.
        return (obj instanceof YouProfileTabSavedViewEvent) && Intrinsics.areEqual(this.screenContext, ((YouProfileTabSavedViewEvent) obj).screenContext);
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "YouProfileTabSavedViewEvent(screenContext=" + this.screenContext + ')';
    }
}
