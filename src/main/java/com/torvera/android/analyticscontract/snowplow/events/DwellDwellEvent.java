/*
 * Holds a screen event that carries a dwell context and a screen context as its Snowplow contexts,
 * plus an activity object with a fixed name. The constructor requires both contexts, and
 * getContexts returns them with the dwell context first. copy, equals, hashCode and toString are
 * built from those two fields; the activity is left out because every instance carries the same
 * name.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.DwellContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Event tracked with the "dwell.dwell" activity.
 */
@JsonClass(generateAdapter = true)
public final class DwellDwellEvent implements ScreenEvent {

    private final DwellContext dwellContext;

    private final ScreenContext screenContext;

    private final TorveraActivity activity;

    public DwellDwellEvent(@Json(name = "dwell_context") DwellContext dwellContext,
                           @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(dwellContext, "dwellContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.dwellContext = dwellContext;
        this.screenContext = screenContext;
        // Built here rather than passed in, so neither callers nor the JSON adapter can set a
        // different activity.
        this.activity = new TorveraActivity("dwell.dwell");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The order is fixed: index 0 is the dwell context and index 1 is the screen context.
        return CollectionsKt.listOf(this.dwellContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final DwellDwellEvent copy(@Json(name = "dwell_context") DwellContext dwellContext,
                                      @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(dwellContext, "dwellContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        // Routing through the constructor repeats the null checks and gives the copy a fresh
        // activity with the same name.
        return new DwellDwellEvent(dwellContext, screenContext);
    }

    public final DwellContext getDwellContext() {
        return this.dwellContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DwellDwellEvent)) {
            return false;
        }
        DwellDwellEvent event = (DwellDwellEvent) o;
        if (!Intrinsics.areEqual(this.dwellContext, event.dwellContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the multiplier 31. If the dwell hash is 2 and the screen
        // hash is 5, the result is 2 * 31 + 5 = 67. Large values wrap around under Java int
        // arithmetic instead of failing.
        return this.dwellContext.hashCode() * 31 + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "DwellDwellEvent(dwellContext=" + this.dwellContext + ", screenContext=" + this.screenContext + ")";
    }
}
