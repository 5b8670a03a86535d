/*
 * Models a screen-view analytics event carrying one ScreenContext and the fixed activity id
 * "you.recipes_report.view". It meets ScreenEvent by offering that context as its only Snowplow
 * context and returning the activity. Its generated adapter stores only the context in JSON.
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
 * Directs Moshi to the generated YouRecipesReportViewEventJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
public final class YouRecipesReportViewEvent implements ScreenEvent {

    /**
     * Assigned from a literal in the constructor, so it is excluded from JSON, equals, hashCode
     * and toString.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouRecipesReportViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("you.recipes_report.view");
    }

    /**
     * Gives a new one-item list per call. ScreenContext must be a SnowplowContext for this to
     * type-check.
     */
    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        return CollectionsKt.listOf(this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Creates a separate event for the given context with the same activity id. A null argument
     * throws first.
     */
    public final YouRecipesReportViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouRecipesReportViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * Equality depends only on the context, since the activity is fixed for this class.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YouRecipesReportViewEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, ((YouRecipesReportViewEvent) other).screenContext)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.screenContext.hashCode();
    }

    public String toString() {
        return "YouRecipesReportViewEvent(screenContext=" + this.screenContext + ")";
    }
}
