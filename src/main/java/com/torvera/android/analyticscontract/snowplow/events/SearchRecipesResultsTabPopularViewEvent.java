/*
 * Bundles four single analytics contexts and a list of enrichment contexts with the fixed activity
 * name search.recipes.results#popular.view, and exposes them as a screen event. The constructor
 * and copy reject null for all five arguments, so each getter returns non-null. getContexts
 * flattens the four single contexts and then the enrichment list into one list. Equality, hashing
 * and toString cover the five constructor values. The activity is the same in every instance and
 * is left out of all three.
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

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchRecipesResultsTabPopularViewEvent implements ScreenEvent {
    /**
     * Not a constructor argument and not serialized. Every instance gets the same name.
     */
    private final TorveraActivity torveraActivity;
    private final OffsetPaginationContext offsetPaginationContext;
    private final RecipeSearchResultContext recipeSearchResultContext;
    private final ScreenContext screenContext;
    /**
     * The list itself must be non-null but may be empty. The constructor stores the reference it
     * receives without copying it, and the getter returns that same reference.
     */
    private final List<SearchResultEnrichmentContext> searchResultEnrichmentContextsList;
    private final SearchResultContext searchResultContext;

    public SearchRecipesResultsTabPopularViewEvent(@Json(name = "search_result_context") SearchResultContext searchResultContext, @Json(name = "recipe_search_result_context") RecipeSearchResultContext recipeSearchResultContext, @Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext, @Json(name = "search_result_enrichment_context") List<SearchResultEnrichmentContext> searchResultEnrichmentContextsList) {
        Intrinsics.checkNotNullParameter(searchResultContext, "searchResultContext");
        Intrinsics.checkNotNullParameter(recipeSearchResultContext, "recipeSearchResultContext");
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        // Each check throws on a null argument before any field is assigned, so hashCode and
        // getContexts never see a null field.
        Intrinsics.checkNotNullParameter(searchResultEnrichmentContextsList, "searchResultEnrichmentContextsList");
        this.searchResultContext = searchResultContext;
        this.recipeSearchResultContext = recipeSearchResultContext;
        this.offsetPaginationContext = offsetPaginationContext;
        this.screenContext = screenContext;
        this.searchResultEnrichmentContextsList = searchResultEnrichmentContextsList;
        // Fixed here rather than passed in, so copy and JSON reading both yield the same activity.
        this.torveraActivity = new TorveraActivity("search.recipes.results#popular.view");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // Returns a new list holding the search result, recipe search result, offset pagination
        // and screen contexts, followed by each enrichment context in list order. With two
        // enrichment contexts the result has six entries; with an empty list it has four.
        return CollectionsKt.plus((Collection) CollectionsKt.listOf(new SnowplowContext[]{this.searchResultContext, this.recipeSearchResultContext, this.offsetPaginationContext, this.screenContext}), (Iterable) this.searchResultEnrichmentContextsList);
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    public final SearchRecipesResultsTabPopularViewEvent copy(@Json(name = "search_result_context") SearchResultContext searchResultContext, @Json(name = "recipe_search_result_context") RecipeSearchResultContext recipeSearchResultContext, @Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext, @Json(name = "search_result_enrichment_context") List<SearchResultEnrichmentContext> searchResultEnrichmentContextsList) {
        Intrinsics.checkNotNullParameter(searchResultContext, "searchResultContext");
        Intrinsics.checkNotNullParameter(recipeSearchResultContext, "recipeSearchResultContext");
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        Intrinsics.checkNotNullParameter(searchResultEnrichmentContextsList, "searchResultEnrichmentContextsList");
        // Goes through the constructor, so the null checks repeat and the activity is reset. The
        // enrichment list reference is passed on exactly as given.
        return new SearchRecipesResultsTabPopularViewEvent(searchResultContext, recipeSearchResultContext, offsetPaginationContext, screenContext, searchResultEnrichmentContextsList);
    }

    public final OffsetPaginationContext getOffsetPaginationContext() {
        return this.offsetPaginationContext;
    }

    public final RecipeSearchResultContext getRecipeSearchResultContext() {
        return this.recipeSearchResultContext;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchRecipesResultsTabPopularViewEvent)) {
            return false;
        }
        SearchRecipesResultsTabPopularViewEvent event = (SearchRecipesResultsTabPopularViewEvent) other;
        if (!Intrinsics.areEqual(this.searchResultContext, event.searchResultContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeSearchResultContext, event.recipeSearchResultContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offsetPaginationContext, event.offsetPaginationContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, event.screenContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.searchResultEnrichmentContextsList, event.searchResultEnrichmentContextsList);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public final SearchResultContext getSearchResultContext() {
        return this.searchResultContext;
    }

    public final List<SearchResultEnrichmentContext> getSearchResultEnrichmentContextsList() {
        return this.searchResultEnrichmentContextsList;
    }

    public int hashCode() {
        // Folds the five hashes with 31 in constructor order. Component hashes 1, 2, 3, 4 and 5
        // give (((1*31+2)*31+3)*31+4)*31+5 = 986115. Larger values wrap around in int arithmetic.
        // The list's hash depends on its elements, so equal lists hash alike.
        return (((((((this.searchResultContext.hashCode() * 31) + this.recipeSearchResultContext.hashCode()) * 31) + this.offsetPaginationContext.hashCode()) * 31) + this.screenContext.hashCode()) * 31) + this.searchResultEnrichmentContextsList.hashCode();
    }

    public String toString() {
        return "SearchRecipesResultsTabPopularViewEvent(searchResultContext=" + this.searchResultContext + ", recipeSearchResultContext=" + this.recipeSearchResultContext + ", offsetPaginationContext=" + this.offsetPaginationContext + ", screenContext=" + this.screenContext + ", searchResultEnrichmentContextsList=" + this.searchResultEnrichmentContextsList + ")";
    }
}
