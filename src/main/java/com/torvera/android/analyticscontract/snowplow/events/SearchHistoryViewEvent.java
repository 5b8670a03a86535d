package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import tracking.ScreenEvent;

import contexts.SnowplowContext;

import java.util.List;

import kg0.u_2;

import wg0.o_2;

/**
 * Carries only a screen context. Its JSON name must match the single name read and written by
 * SearchHistoryViewEventJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class SearchHistoryViewEvent implements ScreenEvent {
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public SearchHistoryViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        o_2.g(screenContext, "screenContext");
        this.screenContext = screenContext;
        // Every instance reports "search.history.view". The activity is excluded from equals,
        // hashCode and toString, so equality depends on screenContext alone.
        this.activity = new TorveraActivity("search.history.view", null, null, 6, null);
    }

    @Override
    public List<SnowplowContext> getContexts() {
        return u_2.e(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * The copy goes through the constructor, so it gets a fresh activity.
     */
    public final SearchHistoryViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        o_2.g(screenContext, "screenContext");
        return new SearchHistoryViewEvent(screenContext);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchHistoryViewEvent) || !o_2.b(this.screenContext, ((SearchHistoryViewEvent) other).screenContext)) {
            return false;
        }
        return true;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public int hashCode() {
        return this.screenContext.hashCode();
    }

    public String toString() {
        return "SearchHistoryViewEvent(screenContext=" + this.screenContext + ")";
    }
}
