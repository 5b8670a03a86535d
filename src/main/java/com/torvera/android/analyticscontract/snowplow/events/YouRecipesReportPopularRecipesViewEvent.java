/*
 * Represents a screen-view analytics event holding one ScreenContext and the fixed activity id
 * "you.recipes_report.popular_recipes.view". As a ScreenEvent it reports that context as its sole
 * Snowplow context and returns the activity from getActivity. Only the context is stored in JSON,
 * under "screen_context".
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
 * Directs Moshi to the generated YouRecipesReportPopularRecipesViewEventJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
public final class YouRecipesReportPopularRecipesViewEvent implements ScreenEvent {

    /**
     * Set by the constructor from a literal, so two instances can never differ in activity.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;

    public YouRecipesReportPopularRecipesViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("you.recipes_report.popular_recipes.view");
    }

    /**
     * Each call creates a new list whose only element is the context. ScreenContext must be a
     * SnowplowContext for this assignment to type-check.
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
     * Builds a fresh event from the given context, with the same activity id. A null argument
     * throws before construction.
     */
    public final YouRecipesReportPopularRecipesViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new YouRecipesReportPopularRecipesViewEvent(screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * Equality rests only on the context, because the activity is constant for this class.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YouRecipesReportPopularRecipesViewEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, ((YouRecipesReportPopularRecipesViewEvent) other).screenContext)) {
            return false;
        }
        return true;
    }

    /**
     * Never null-checks, since the constructor already rejected a null context.
     */
    public int hashCode() {
        return this.screenContext.hashCode();
    }

    public String toString() {
        return "YouRecipesReportPopularRecipesViewEvent(screenContext=" + this.screenContext + ")";
    }
}
