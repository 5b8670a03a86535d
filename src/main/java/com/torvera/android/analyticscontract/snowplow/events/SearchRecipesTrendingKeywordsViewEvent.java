/*
 * Holds the analytics record for showing the list of trending keywords in recipe search: a
 * suggestion-list context, a screen context and a fixed activity label. The analytics layer reads
 * it through getContexts and getActivity. Moshi maps the two contexts to their JSON keys through
 * the Json names and SearchRecipesTrendingKeywordsViewEventJsonAdapter. Equality, hashing and
 * toString consider only the two contexts.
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

@JsonClass(generateAdapter = true)
public final class SearchRecipesTrendingKeywordsViewEvent implements ScreenEvent {
    private final SearchSuggestionListContext searchSuggestionListContext;
    private final ScreenContext screenContext;
    /**
     * Set to the same view name in every constructor call and never serialized.
     */
    private final TorveraActivity activity;

    public SearchRecipesTrendingKeywordsViewEvent(@Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Both contexts are required; rejecting null here keeps hashCode and getContexts free of
        // nulls.
        Intrinsics.checkNotNullParameter(searchSuggestionListContext, "searchSuggestionListContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.searchSuggestionListContext = searchSuggestionListContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("search.recipes.trending_keywords.view");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // Builds a new list on each call, suggestion-list context first and screen context second.
        return CollectionsKt.listOf(new SnowplowContext[]{searchSuggestionListContext, screenContext});
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return activity;
    }

    /**
     * Both arguments are required; the new event gets its own activity from the constructor.
     */
    public final SearchRecipesTrendingKeywordsViewEvent copy(@Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchSuggestionListContext, "searchSuggestionListContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchRecipesTrendingKeywordsViewEvent(searchSuggestionListContext, screenContext);
    }

    public final SearchSuggestionListContext getSearchSuggestionListContext() {
        return searchSuggestionListContext;
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchRecipesTrendingKeywordsViewEvent)) {
            return false;
        }
        SearchRecipesTrendingKeywordsViewEvent event = (SearchRecipesTrendingKeywordsViewEvent) o;
        // Activity is not compared because it cannot differ between two instances.
        if (!Intrinsics.areEqual(searchSuggestionListContext, event.searchSuggestionListContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With context hashes 1 and 2 the result is 1*31+2 = 33; swapping the fields would change
        // it.
        return searchSuggestionListContext.hashCode() * 31 + screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "SearchRecipesTrendingKeywordsViewEvent(searchSuggestionListContext=" + searchSuggestionListContext + ", screenContext=" + screenContext + ")";
    }
}
