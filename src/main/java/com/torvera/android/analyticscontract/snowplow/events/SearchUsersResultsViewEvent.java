/*
 * Immutable value type for a search.users.results.view screen event that carries a search result
 * context, an offset pagination context and a screen context, all required. Through ScreenEvent it
 * reports these contexts as an ordered list, together with a fixed activity. Moshi maps it to JSON
 * via SearchUsersResultsViewEventJsonAdapter, using the snake_case keys declared on the
 * constructor parameters. Equality, hashing and toString depend only on the three contexts.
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

/**
 * With generateAdapter = true, Moshi resolves SearchUsersResultsViewEventJsonAdapter by name
 * instead of reflecting over this class.
 */
@JsonClass(generateAdapter = true)
public final class SearchUsersResultsViewEvent implements ScreenEvent {
    private final OffsetPaginationContext offsetPaginationContext;
    private final ScreenContext screenContext;
    private final SearchResultContext searchResultContext;
    /**
     * The activity is built per instance from a constant name and is never taken from callers or
     * JSON, so every instance carries the same name.
     */
    private final TorveraActivity screenEventActivity = new TorveraActivity("search.users.results.view");

    /**
     * A null context throws immediately, which guarantees non-null values for getContexts, the
     * getters, hashCode and the JSON adapter.
     */
    public SearchUsersResultsViewEvent(@Json(name = "search_result_context") SearchResultContext searchResultContext, @Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchResultContext, "searchResultContext");
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.searchResultContext = searchResultContext;
        this.offsetPaginationContext = offsetPaginationContext;
        this.screenContext = screenContext;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Contexts are listed as search result, offset pagination, then screen, the same order as
        // the constructor parameters.
        return CollectionsKt.listOf(this.searchResultContext, this.offsetPaginationContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.screenEventActivity;
    }

    /**
     * All three arguments are required and non-null. The copy is simply a new event built from
     * them.
     */
    public final SearchUsersResultsViewEvent copy(@Json(name = "search_result_context") SearchResultContext searchResultContext, @Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchResultContext, "searchResultContext");
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchUsersResultsViewEvent(searchResultContext, offsetPaginationContext, screenContext);
    }

    public final OffsetPaginationContext getOffsetPaginationContext() {
        return this.offsetPaginationContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchUsersResultsViewEvent)) {
            return false;
        }
        SearchUsersResultsViewEvent searchUsersResultsViewEvent = (SearchUsersResultsViewEvent) obj;
        // Only the three contexts are compared, each through its own equals; the activity field
        // plays no part.
        if (!Intrinsics.areEqual(this.searchResultContext, searchUsersResultsViewEvent.searchResultContext) || !Intrinsics.areEqual(this.offsetPaginationContext, searchUsersResultsViewEvent.offsetPaginationContext) || !Intrinsics.areEqual(this.screenContext, searchUsersResultsViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    public final SearchResultContext getSearchResultContext() {
        return this.searchResultContext;
    }

    public int hashCode() {
        // The hashes are combined with a factor of 31 in constructor order. With hashes 4, 5 and 6
        // the result is (4*31+5)*31+6 = 4005, and overflow wraps silently.
        return (((this.searchResultContext.hashCode() * 31) + this.offsetPaginationContext.hashCode()) * 31) + this.screenContext.hashCode();
    }

    public String toString() {
        SearchResultContext searchResultContext = this.searchResultContext;
        OffsetPaginationContext offsetPaginationContext = this.offsetPaginationContext;
        ScreenContext screenContext = this.screenContext;
        // The activity is omitted, matching equals and hashCode.
        return "SearchUsersResultsViewEvent(searchResultContext=" + searchResultContext + ", offsetPaginationContext=" + offsetPaginationContext + ", screenContext=" + screenContext + ")";
    }
}
