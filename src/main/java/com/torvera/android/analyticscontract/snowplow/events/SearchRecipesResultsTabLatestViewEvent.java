/*
 * Models an analytics screen event built from a search result context, a recipe search result
 * context, an offset pagination context, a screen context and a list of enrichment contexts, with
 * a fixed activity name. getContexts flattens these for the ScreenEvent consumer into one list:
 * four fixed entries, followed by however many the enrichment list holds. The constructor
 * null-checks every argument and creates the activity. Equality, hashing, copy and the text form
 * cover the five arguments but not the activity.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.OffsetPaginationContext;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchResultContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultEnrichmentContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.Collection;
import java.util.List;

@JsonClass(generateAdapter = true)
public final class SearchRecipesResultsTabLatestViewEvent implements ScreenEvent {
    private final SearchResultContext searchResultContext;
    private final RecipeSearchResultContext recipeSearchResultContext;
    private final OffsetPaginationContext offsetPaginationContext;
    private final ScreenContext screenContext;
    /**
     * Holds the very list passed to the constructor. If that list is mutable, later changes to it
     * show up in getContexts, equals and hashCode.
     */
    private final List<SearchResultEnrichmentContext> searchResultEnrichmentContexts;
    /**
     * Fixed per instance and never written to JSON. It is also left out of equals and hashCode.
     */
    private final TorveraActivity activity;

    public SearchRecipesResultsTabLatestViewEvent(@Json(name = "search_result_context") SearchResultContext searchResultContext, @Json(name = "recipe_search_result_context") RecipeSearchResultContext recipeSearchResultContext, @Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext, @Json(name = "search_result_enrichment_context") List<SearchResultEnrichmentContext> searchResultEnrichmentContextsList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultContext, "searchResultContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recipeSearchResultContext, "recipeSearchResultContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        // Only the list reference is checked. An empty list is accepted and leaves getContexts
        // with just the four single contexts.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultEnrichmentContextsList, "searchResultEnrichmentContextsList");
        this.searchResultContext = searchResultContext;
        this.recipeSearchResultContext = recipeSearchResultContext;
        this.offsetPaginationContext = offsetPaginationContext;
        this.screenContext = screenContext;
        this.searchResultEnrichmentContexts = searchResultEnrichmentContextsList;
        // Each instance gets its own TorveraActivity carrying the same fixed name.
        this.activity = new TorveraActivity("search.recipes.results#latest.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        List listOf;
        List plus;
        // The four single contexts come first, in constructor order.
        listOf = kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{this.searchResultContext, this.recipeSearchResultContext, this.offsetPaginationContext, this.screenContext});
        // plus returns a new list with the enrichment entries appended in their list order, so the
        // stored list is not modified. With two enrichment entries the result has 4 + 2 = 6 items.
        plus = kotlin.collections.CollectionsKt.plus((Collection) listOf, (Iterable) this.searchResultEnrichmentContexts);
        return plus;
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Every argument is required, including the list. To keep a field, pass this instance's getter
     * for it. The new event gets a fresh activity from the constructor.
     */
    public final SearchRecipesResultsTabLatestViewEvent copy(@Json(name = "search_result_context") SearchResultContext searchResultContext, @Json(name = "recipe_search_result_context") RecipeSearchResultContext recipeSearchResultContext, @Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext, @Json(name = "search_result_enrichment_context") List<SearchResultEnrichmentContext> searchResultEnrichmentContextsList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultContext, "searchResultContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recipeSearchResultContext, "recipeSearchResultContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultEnrichmentContextsList, "searchResultEnrichmentContextsList");
        return new SearchRecipesResultsTabLatestViewEvent(searchResultContext, recipeSearchResultContext, offsetPaginationContext, screenContext, searchResultEnrichmentContextsList);
    }

    public final OffsetPaginationContext getOffsetPaginationContext() {
        return this.offsetPaginationContext;
    }

    public final RecipeSearchResultContext getRecipeSearchResultContext() {
        return this.recipeSearchResultContext;
    }

    @Override
    public boolean equals(Object other) {
        // Checks identity first, then type, then the five arguments in constructor order using the
        // null-tolerant areEqual.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchRecipesResultsTabLatestViewEvent)) {
            return false;
        }
        SearchRecipesResultsTabLatestViewEvent searchRecipesResultsTabLatestViewEvent = (SearchRecipesResultsTabLatestViewEvent) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.searchResultContext, searchRecipesResultsTabLatestViewEvent.searchResultContext)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.recipeSearchResultContext, searchRecipesResultsTabLatestViewEvent.recipeSearchResultContext)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.offsetPaginationContext, searchRecipesResultsTabLatestViewEvent.offsetPaginationContext)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.screenContext, searchRecipesResultsTabLatestViewEvent.screenContext)) {
            return false;
        }
        // List equality is element by element in order, so the same enrichment contexts in a
        // different order make two events unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.searchResultEnrichmentContexts, searchRecipesResultsTabLatestViewEvent.searchResultEnrichmentContexts)) {
            return false;
        }
        return true;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public final SearchResultContext getSearchResultContext() {
        return this.searchResultContext;
    }

    public final List<SearchResultEnrichmentContext> getSearchResultEnrichmentContexts() {
        return this.searchResultEnrichmentContexts;
    }

    @Override
    public int hashCode() {
        // Folds the five hashes with multiplier 31 in constructor order. For hashes 1, 2, 3, 4 and
        // 5 the running value goes 33, 1026, 31810, 986115. The list's hash depends on its
        // elements and their order, and int overflow wraps.
        return (((((((this.searchResultContext.hashCode() * 31) + this.recipeSearchResultContext.hashCode()) * 31) + this.offsetPaginationContext.hashCode()) * 31) + this.screenContext.hashCode()) * 31) + this.searchResultEnrichmentContexts.hashCode();
    }

    @Override
    public String toString() {
        SearchResultContext searchResultContext = this.searchResultContext;
        RecipeSearchResultContext recipeSearchResultContext = this.recipeSearchResultContext;
        OffsetPaginationContext offsetPaginationContext = this.offsetPaginationContext;
        ScreenContext screenContext = this.screenContext;
        List<SearchResultEnrichmentContext> list = this.searchResultEnrichmentContexts;
        // The list is labelled with the constructor parameter name,
        // searchResultEnrichmentContextsList, while its getter drops the List suffix. The activity
        // is omitted.
        return "SearchRecipesResultsTabLatestViewEvent(searchResultContext=" + searchResultContext + ", recipeSearchResultContext=" + recipeSearchResultContext + ", offsetPaginationContext=" + offsetPaginationContext + ", screenContext=" + screenContext + ", searchResultEnrichmentContextsList=" + list + ")";
    }
}
