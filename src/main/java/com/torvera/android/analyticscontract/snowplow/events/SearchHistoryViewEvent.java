/*
 * Models the analytics event for viewing the search history screen. It is an immutable value
 * holding only a screen context plus a fixed activity label built in the constructor. getContexts
 * returns a one-element list with that context. equals, hashCode, toString and copy depend on the
 * screen context alone, so two instances are equal exactly when their contexts are equal.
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
public final class SearchHistoryViewEvent implements ScreenEvent {
    /**
     * The same label for every instance; it is never serialized and is left out of equality.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public SearchHistoryViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("search.history.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Creates a new one-element list on each call.
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final SearchHistoryViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchHistoryViewEvent(screenContext);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchHistoryViewEvent) || !Intrinsics.areEqual(this.screenContext, ((SearchHistoryViewEvent) other).screenContext)) {
            return false;
        }
        return true;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public int hashCode() {
        // Equal to the screen context's own hash, which keeps it consistent with equals.
        return this.screenContext.hashCode();
    }

    public String toString() {
        return "SearchHistoryViewEvent(screenContext=" + this.screenContext + ")";
    }
}
