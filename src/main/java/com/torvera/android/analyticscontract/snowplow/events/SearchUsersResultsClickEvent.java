/*
 * Immutable value type for a search.users.results.click screen event that holds three required
 * contexts. As a ScreenEvent it exposes those contexts as an ordered list, together with a fixed
 * activity. Moshi reads and writes it through SearchUsersResultsClickEventJsonAdapter, using the
 * snake_case keys from the @Json annotations on the constructor parameters. equals, hashCode and
 * toString are based on the three contexts alone.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.InteractedUserContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultItemContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true makes Moshi look up the class named after this one plus JsonAdapter
 * instead of using reflection.
 */
@JsonClass(generateAdapter = true)
public final class SearchUsersResultsClickEvent implements ScreenEvent {
    private final InteractedUserContext interactedUserContext;
    private final ScreenContext screenContext;
    private final SearchResultItemContext searchResultItemContext;
    /**
     * Each instance builds its own TorveraActivity from the constant name. It is not a constructor
     * argument, so neither copy nor JSON reading can change it.
     */
    private final TorveraActivity screenEventActivity = new TorveraActivity("search.users.results.click");

    /**
     * All three contexts are required: a null argument throws at once, so the getters and
     * getContexts never yield null.
     */
    public SearchUsersResultsClickEvent(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "search_result_item_context") SearchResultItemContext searchResultItemContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(searchResultItemContext, "searchResultItemContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.interactedUserContext = interactedUserContext;
        this.searchResultItemContext = searchResultItemContext;
        this.screenContext = screenContext;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The list order is interacted user, search result item, then screen, following the
        // constructor parameters rather than the field declarations.
        return CollectionsKt.listOf(this.interactedUserContext, this.searchResultItemContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.screenEventActivity;
    }

    /**
     * Every argument must be passed and non-null. The result is a new event whose activity is
     * freshly built from the same name.
     */
    public final SearchUsersResultsClickEvent copy(@Json(name = "interacted_user_context") InteractedUserContext interactedUserContext, @Json(name = "search_result_item_context") SearchResultItemContext searchResultItemContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(interactedUserContext, "interactedUserContext");
        Intrinsics.checkNotNullParameter(searchResultItemContext, "searchResultItemContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchUsersResultsClickEvent(interactedUserContext, searchResultItemContext, screenContext);
    }

    public final InteractedUserContext getInteractedUserContext() {
        return this.interactedUserContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchUsersResultsClickEvent)) {
            return false;
        }
        SearchUsersResultsClickEvent searchUsersResultsClickEvent = (SearchUsersResultsClickEvent) obj;
        // Two events are equal when each pair of contexts is equal by its own equals; the activity
        // field is not compared.
        if (!Intrinsics.areEqual(this.interactedUserContext, searchUsersResultsClickEvent.interactedUserContext) || !Intrinsics.areEqual(this.searchResultItemContext, searchUsersResultsClickEvent.searchResultItemContext) || !Intrinsics.areEqual(this.screenContext, searchUsersResultsClickEvent.screenContext)) {
            return false;
        }
        return true;
    }

    public final SearchResultItemContext getSearchResultItemContext() {
        return this.searchResultItemContext;
    }

    public int hashCode() {
        // The hashes are combined with a factor of 31 in constructor order. With hashes 1, 2 and 3
        // the result is (1*31+2)*31+3 = 1026, and larger values wrap in int arithmetic.
        return (((this.interactedUserContext.hashCode() * 31) + this.searchResultItemContext.hashCode()) * 31) + this.screenContext.hashCode();
    }

    public String toString() {
        InteractedUserContext interactedUserContext = this.interactedUserContext;
        SearchResultItemContext searchResultItemContext = this.searchResultItemContext;
        ScreenContext screenContext = this.screenContext;
        // The activity is left out, in line with equals and hashCode.
        return "SearchUsersResultsClickEvent(interactedUserContext=" + interactedUserContext + ", searchResultItemContext=" + searchResultItemContext + ", screenContext=" + screenContext + ")";
    }
}
