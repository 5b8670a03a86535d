/*
 * Bundles three analytics contexts with the fixed activity name
 * search.recipes.results#popular.click and exposes them as a screen event. The constructor and
 * copy reject null for every argument, so each getter returns a non-null value. Neither takes the
 * activity as input; both set it themselves. getContexts reports the contexts in a fixed order:
 * recipe, search result item, screen. Equality, hashing and toString cover only the three
 * contexts, because every instance carries the same activity.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultItemContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchRecipesResultsTabPopularClickEvent implements ScreenEvent {
    /**
     * Not a constructor argument and not serialized. Every instance gets the same name from the
     * constructor.
     */
    private final TorveraActivity torveraActivity;
    private final RecipeContext recipeContext;
    private final ScreenContext screenContext;
    private final SearchResultItemContext searchResultItemContext;

    public SearchRecipesResultsTabPopularClickEvent(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "search_result_item_context") SearchResultItemContext searchResultItemContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Each check throws on a null argument before any field is assigned, so no instance ever
        // holds a null context. hashCode relies on this.
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(searchResultItemContext, "searchResultItemContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeContext = recipeContext;
        this.searchResultItemContext = searchResultItemContext;
        this.screenContext = screenContext;
        // Set here rather than passed in, so copy and JSON reading both end up with the same
        // activity.
        this.torveraActivity = new TorveraActivity("search.recipes.results#popular.click");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // The contexts are reported in this order. The activity is not in the list; getActivity
        // supplies it separately.
        return CollectionsKt.listOf(new SnowplowContext[]{this.recipeContext, this.searchResultItemContext, this.screenContext});
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * Builds a new event through the constructor, so the null checks run again and the activity is
     * reset to the fixed name. The receiver is left unchanged.
     */
    public final SearchRecipesResultsTabPopularClickEvent copy(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "search_result_item_context") SearchResultItemContext searchResultItemContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(searchResultItemContext, "searchResultItemContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchRecipesResultsTabPopularClickEvent(recipeContext, searchResultItemContext, screenContext);
    }

    public final RecipeContext getRecipeContext() {
        return this.recipeContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchRecipesResultsTabPopularClickEvent)) {
            return false;
        }
        SearchRecipesResultsTabPopularClickEvent event = (SearchRecipesResultsTabPopularClickEvent) other;
        if (!Intrinsics.areEqual(this.recipeContext, event.recipeContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchResultItemContext, event.searchResultItemContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, event.screenContext);
    }

    public final SearchResultItemContext getSearchResultItemContext() {
        return this.searchResultItemContext;
    }

    public int hashCode() {
        // Folds the field hashes with 31 in field order. With component hashes 1, 2 and 3 this
        // gives (1*31+2)*31+3 = 1026. Calling hashCode directly on each field cannot fail, because
        // the constructor forbids nulls. It matches equals, which compares the same three fields.
        return (((this.recipeContext.hashCode() * 31) + this.searchResultItemContext.hashCode()) * 31) + this.screenContext.hashCode();
    }

    public String toString() {
        return "SearchRecipesResultsTabPopularClickEvent(recipeContext=" + this.recipeContext + ", searchResultItemContext=" + this.searchResultItemContext + ", screenContext=" + this.screenContext + ")";
    }
}
