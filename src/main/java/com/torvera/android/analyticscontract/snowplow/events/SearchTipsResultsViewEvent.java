/*
 * Holds a screen-level analytics event for viewing a page of tip search results, built from three
 * contexts: a search result, an offset pagination and a screen. The constructor checks the three
 * contexts for null and fixes the activity name. getContexts and getActivity, the two ScreenEvent
 * overrides, hand these out unchanged. equals, hashCode and toString use only the three contexts.
 * JSON conversion is done by the companion generated Moshi adapter, which reads and writes the
 * three contexts and never the activity.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.OffsetPaginationContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchTipsResultsViewEvent implements ScreenEvent {

    private final SearchResultContext searchResultContext;

    private final OffsetPaginationContext offsetPaginationContext;
    private final ScreenContext screenContext;

    /**
     * Set only by the constructor from a fixed name, not from a parameter, so the JSON adapter has
     * no key for it.
     */
    private final TorveraActivity torveraActivity;

    /**
     * The null checks fail at construction, which is what lets hashCode call hashCode on each
     * field without a guard.
     */
    public SearchTipsResultsViewEvent(@Json(name = "search_result_context") SearchResultContext searchResultContext, @Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchResultContext, "searchResultContext");
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.searchResultContext = searchResultContext;
        this.offsetPaginationContext = offsetPaginationContext;
        this.screenContext = screenContext;
        this.torveraActivity = new TorveraActivity("search.tips.results.view");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // A fresh list in fixed order on every call: search result, then pagination, then screen.
        return CollectionsKt.listOf(new SnowplowContext[]{this.searchResultContext, this.offsetPaginationContext, this.screenContext});
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * All three contexts must be passed; there are no defaults to keep the current values.
     */
    public final SearchTipsResultsViewEvent copy(@Json(name = "search_result_context") SearchResultContext searchResultContext, @Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchResultContext, "searchResultContext");
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchTipsResultsViewEvent(searchResultContext, offsetPaginationContext, screenContext);
    }

    public final OffsetPaginationContext getOffsetPaginationContext() {
        return this.offsetPaginationContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality covers only the three contexts. torveraActivity is identical for all instances,
        // so comparing it would add nothing.
        if ((other instanceof SearchTipsResultsViewEvent) && Intrinsics.areEqual(this.searchResultContext, ((SearchTipsResultsViewEvent) other).searchResultContext) && Intrinsics.areEqual(this.offsetPaginationContext, ((SearchTipsResultsViewEvent) other).offsetPaginationContext) && Intrinsics.areEqual(this.screenContext, ((SearchTipsResultsViewEvent) other).screenContext)) {
            return true;
        }
        return false;
    }

    public final SearchResultContext getSearchResultContext() {
        return this.searchResultContext;
    }

    @Override
    public int hashCode() {
        // This is 31*(31*result + pagination) + screen, and int overflow wraps silently. For
        // example, hashes 2, 0 and 5 give (2*31 + 0)*31 + 5 = 62*31 + 5 = 1927.
        return (((this.searchResultContext.hashCode() * 31) + this.offsetPaginationContext.hashCode()) * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        // The activity is left out, in line with equals and hashCode.
        return "SearchTipsResultsViewEvent(searchResultContext=" + this.searchResultContext + ", offsetPaginationContext=" + this.offsetPaginationContext + ", screenContext=" + this.screenContext + ")";
    }
}
