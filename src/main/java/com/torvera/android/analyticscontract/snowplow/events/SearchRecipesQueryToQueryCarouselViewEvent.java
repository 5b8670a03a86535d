/*
 * Immutable analytics event holding two required contexts, a suggestion list context and a screen
 * context, plus an activity fixed to search.recipes.query_to_query_carousel.view at construction.
 * It answers the ScreenEvent calls getContexts and getActivity, and its @Json parameter names give
 * the snake_case keys its JSON adapter uses. Equality, hashing and toString consider only the two
 * contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * With generateAdapter = true, Moshi uses SearchRecipesQueryToQueryCarouselViewEventJsonAdapter,
 * which carries only the two contexts, so activity comes from this constructor on every read.
 */
@JsonClass(generateAdapter = true)
public final class SearchRecipesQueryToQueryCarouselViewEvent implements ScreenEvent {
    private final TorveraActivity activity;
    private final ScreenContext screenContext;
    private final SearchSuggestionListContext searchSuggestionListContext;

    public SearchRecipesQueryToQueryCarouselViewEvent(@Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Both contexts are required, and nulls are rejected before any field is assigned.
        Intrinsics.checkNotNullParameter(searchSuggestionListContext, "searchSuggestionListContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.searchSuggestionListContext = searchSuggestionListContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("search.recipes.query_to_query_carousel.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The suggestion list context comes first, then the screen context, and a new list is
        // built on each call.
        return CollectionsKt.listOf(this.searchSuggestionListContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Both arguments are required, and the copy rebuilds activity with the same fixed name.
     */
    public final SearchRecipesQueryToQueryCarouselViewEvent copy(@Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchSuggestionListContext, "searchSuggestionListContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchRecipesQueryToQueryCarouselViewEvent(searchSuggestionListContext, screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public final SearchSuggestionListContext getSearchSuggestionListContext() {
        return this.searchSuggestionListContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchRecipesQueryToQueryCarouselViewEvent)) {
            return false;
        }
        SearchRecipesQueryToQueryCarouselViewEvent searchRecipesQueryToQueryCarouselViewEvent = (SearchRecipesQueryToQueryCarouselViewEvent) obj;
        if (!Intrinsics.areEqual((Object) this.searchSuggestionListContext, (Object) searchRecipesQueryToQueryCarouselViewEvent.searchSuggestionListContext)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.screenContext, (Object) searchRecipesQueryToQueryCarouselViewEvent.screenContext);
    }

    @Override
    public int hashCode() {
        // Context hashes a and b combine as a*31 + b, so 2 and 5 give 67; int overflow simply
        // wraps.
        return (this.searchSuggestionListContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        SearchSuggestionListContext searchSuggestionListContext = this.searchSuggestionListContext;
        ScreenContext screenContext = this.screenContext;
        // Leaves out activity, matching equals and hashCode.
        return "SearchRecipesQueryToQueryCarouselViewEvent(searchSuggestionListContext=" + searchSuggestionListContext + ", screenContext=" + screenContext + ")";
    }
}
