/*
 * Holds a screen-level analytics event for clicking a tip in the search results, built from three
 * contexts: a tip, a search result item and a screen. The constructor checks the three contexts
 * for null and fixes the activity name. getContexts and getActivity, the two ScreenEvent
 * overrides, hand these out unchanged. equals, hashCode and toString use only the three contexts,
 * so two events built from equal contexts are interchangeable. JSON conversion is done by the
 * companion generated Moshi adapter, which reads and writes only the three contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultItemContext;
import com.torvera.android.analyticscontract.snowplow.data.TipContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchTipsResultsClickEvent implements ScreenEvent {

    private final TipContext tipContext;

    private final SearchResultItemContext searchResultItemContext;
    private final ScreenContext screenContext;

    /**
     * Not a constructor parameter, so it is never read from or written to JSON. Every instance,
     * including one rebuilt by the adapter, gets it again from the constructor.
     */
    private final TorveraActivity torveraActivity;

    /**
     * Each null check throws at construction, so the getters and hashCode can dereference the
     * fields without guarding.
     */
    public SearchTipsResultsClickEvent(@Json(name = "tip_context") TipContext tipContext, @Json(name = "search_result_item_context") SearchResultItemContext searchResultItemContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(tipContext, "tipContext");
        Intrinsics.checkNotNullParameter(searchResultItemContext, "searchResultItemContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.tipContext = tipContext;
        this.searchResultItemContext = searchResultItemContext;
        this.screenContext = screenContext;
        this.torveraActivity = new TorveraActivity("search.tips.results.click");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // A new list is built on every call, in a fixed order: tip, then search result item, then
        // screen.
        return CollectionsKt.listOf(new SnowplowContext[]{this.tipContext, this.searchResultItemContext, this.screenContext});
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Unlike a Kotlin data class copy, this Java form has no defaults, so all three contexts must
     * be passed again. They are checked twice, here and in the constructor.
     */
    public final SearchTipsResultsClickEvent copy(@Json(name = "tip_context") TipContext tipContext, @Json(name = "search_result_item_context") SearchResultItemContext searchResultItemContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(tipContext, "tipContext");
        Intrinsics.checkNotNullParameter(searchResultItemContext, "searchResultItemContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchTipsResultsClickEvent(tipContext, searchResultItemContext, screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public final SearchResultItemContext getSearchResultItemContext() {
        return this.searchResultItemContext;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the three contexts are compared. torveraActivity is the same for every instance, so
        // it cannot tell two events apart.
        if ((other instanceof SearchTipsResultsClickEvent) && Intrinsics.areEqual(this.tipContext, ((SearchTipsResultsClickEvent) other).tipContext) && Intrinsics.areEqual(this.searchResultItemContext, ((SearchTipsResultsClickEvent) other).searchResultItemContext) && Intrinsics.areEqual(this.screenContext, ((SearchTipsResultsClickEvent) other).screenContext)) {
            return true;
        }
        return false;
    }

    public final TipContext getTipContext() {
        return this.tipContext;
    }

    @Override
    public int hashCode() {
        // This is 31*(31*tip + item) + screen in int arithmetic, which wraps on overflow without
        // error. For example, hashes 1, 2 and 3 give (1*31 + 2)*31 + 3 = 33*31 + 3 = 1026.
        return (((this.tipContext.hashCode() * 31) + this.searchResultItemContext.hashCode()) * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        // The activity is left out, matching equals and hashCode.
        return "SearchTipsResultsClickEvent(tipContext=" + this.tipContext + ", searchResultItemContext=" + this.searchResultItemContext + ", screenContext=" + this.screenContext + ")";
    }
}
