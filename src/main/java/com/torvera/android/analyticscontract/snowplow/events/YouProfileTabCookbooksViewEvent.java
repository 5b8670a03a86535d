/*
 * Describes the screen-view event for the cookbooks tab as an immutable value. The constructor
 * takes a ScreenContext and attaches a fixed activity name, and the ScreenEvent methods hand both
 * to the tracker. Moshi code generation is requested, with the context bound to the JSON key
 * screen_context. The activity never comes from JSON and is recreated on each construction,
 * including through copy. Equality, hashing and text output depend on the screen context alone.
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
public final class YouProfileTabCookbooksViewEvent implements ScreenEvent {
    /**
     * Holds the same activity name in every instance, so equals and hashCode need not compare it.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouProfileTabCookbooksViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        // The activity name is built here rather than passed in, so a decoded or copied event gets
        // the same name as a directly constructed one.
        this.activity = new TorveraActivity("you.profile#cookbooks.view");
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Reports the screen context as the single entry of a one-element context list.
        return CollectionsKt.listOf(this.screenContext);
    }

    public final YouProfileTabCookbooksViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouProfileTabCookbooksViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares only the screen context; the activity is identical for every instance of this
        // class.
        return (obj instanceof YouProfileTabCookbooksViewEvent) && Intrinsics.areEqual(this.screenContext, ((YouProfileTabCookbooksViewEvent) obj).screenContext);
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "YouProfileTabCookbooksViewEvent(screenContext=" + this.screenContext + ')';
    }
}
