/*
 * Holds the analytics record for submitting a query in tips search: a tip search context, a screen
 * context and the fixed activity label search.tips.query.submit. The analytics layer reads the
 * contexts and label through the ScreenEvent overrides. Moshi maps the two contexts to JSON
 * through the Json names and SearchTipsQuerySubmitEventJsonAdapter. Equality, hashing and toString
 * look at the two contexts only.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.TipSearchContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchTipsQuerySubmitEvent implements ScreenEvent {
    private final TipSearchContext tipSearchContext;
    private final ScreenContext screenContext;
    /**
     * Built in the constructor with the same name for every instance; not a JSON field.
     */
    private final TorveraActivity activity;

    public SearchTipsQuerySubmitEvent(@Json(name = "tip_search_context") TipSearchContext tipSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Null checks come before assignment, so a constructed event never holds a null context.
        Intrinsics.checkNotNullParameter(tipSearchContext, "tipSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.tipSearchContext = tipSearchContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("search.tips.query.submit");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // Tip search context first, screen context second; a fresh list on every call.
        return CollectionsKt.listOf(new SnowplowContext[]{tipSearchContext, screenContext});
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return activity;
    }

    /**
     * Both arguments are required, and the activity is rebuilt by the constructor rather than
     * carried over.
     */
    public final SearchTipsQuerySubmitEvent copy(@Json(name = "tip_search_context") TipSearchContext tipSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(tipSearchContext, "tipSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchTipsQuerySubmitEvent(tipSearchContext, screenContext);
    }

    public final TipSearchContext getTipSearchContext() {
        return tipSearchContext;
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchTipsQuerySubmitEvent)) {
            return false;
        }
        SearchTipsQuerySubmitEvent event = (SearchTipsQuerySubmitEvent) o;
        // Activity is skipped because it cannot differ between two instances.
        if (!Intrinsics.areEqual(tipSearchContext, event.tipSearchContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For context hashes 5 and 7 the result is 5*31+7 = 162.
        return tipSearchContext.hashCode() * 31 + screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "SearchTipsQuerySubmitEvent(tipSearchContext=" + tipSearchContext + ", screenContext=" + screenContext + ")";
    }
}
