/*
 * Describes a screen-view event for a profile tab as an immutable value. The constructor binds a
 * caller's ScreenContext to a fixed activity name, and the ScreenEvent methods hand both out for
 * tracking. The annotation requests a generated Moshi adapter, with the context under the JSON key
 * screen_context. The activity is not serialised and is rebuilt on each construction, including
 * through copy. Equality, hashing and text output use the screen context only.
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
public final class YouProfileTabValriliaViewEvent implements ScreenEvent {
    /**
     * Holds the same activity name for every instance, so comparing it in equals or hashCode would
     * add nothing.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouProfileTabValriliaViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        // Setting the activity name here, not as a parameter, keeps decoded and copied events on
        // the same name.
        this.activity = new TorveraActivity("you.profile#valrilia.view");
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Supplies the screen context as the single element of the context list sent with this
        // event.
        return CollectionsKt.listOf(this.screenContext);
    }

    public final YouProfileTabValriliaViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouProfileTabValriliaViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the screen context decides equality between two events of this class.
        return (obj instanceof YouProfileTabValriliaViewEvent) && Intrinsics.areEqual(this.screenContext, ((YouProfileTabValriliaViewEvent) obj).screenContext);
    }

    @Override
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "YouProfileTabValriliaViewEvent(screenContext=" + this.screenContext + ')';
    }
}
