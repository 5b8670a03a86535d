/*
 * Models one analytics screen event that carries a recipe context, a search result item context
 * and a screen context, plus a fixed activity name. The constructor null-checks the three contexts
 * and builds the activity itself, so callers supply only the contexts. getContexts and getActivity
 * hand them to whatever consumes a ScreenEvent. Equality, hashing, copy and the text form cover
 * the three contexts only, never the activity.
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

@JsonClass(generateAdapter = true)
public final class SearchRecipesResultsTabLatestClickEvent implements ScreenEvent {
    private final RecipeContext recipeContext;
    private final SearchResultItemContext searchResultItemContext;
    private final ScreenContext screenContext;
    /**
     * This is not a constructor argument and is never serialized. Every instance gets the same
     * name, so it is left out of equals and hashCode.
     */
    private final TorveraActivity activity;

    public SearchRecipesResultsTabLatestClickEvent(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "search_result_item_context") SearchResultItemContext searchResultItemContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Each check throws before any field is set, so no instance ever holds a null context. The
        // JSON adapter builds events through this constructor too.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultItemContext, "searchResultItemContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeContext = recipeContext;
        this.searchResultItemContext = searchResultItemContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("search.recipes.results#latest.click");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The order is recipe, search result item, screen, and a consumer that reads the list by
        // position depends on it. The list is built from a new array on each call.
        return kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{this.recipeContext, this.searchResultItemContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * All three arguments are required. To change one field, pass this instance's getters for the
     * others. The result gets a fresh activity from the constructor.
     */
    public final SearchRecipesResultsTabLatestClickEvent copy(@Json(name = "recipe_context") RecipeContext recipeContext, @Json(name = "search_result_item_context") SearchResultItemContext searchResultItemContext, @Json(name = "screen_context") ScreenContext screenContext) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchResultItemContext, "searchResultItemContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchRecipesResultsTabLatestClickEvent(recipeContext, searchResultItemContext, screenContext);
    }

    public final RecipeContext getRecipeContext() {
        return this.recipeContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object other) {
        // Uses identity first, then compares the three contexts in constructor order with the
        // null-tolerant areEqual. The activity is skipped because it is the same for every
        // instance.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchRecipesResultsTabLatestClickEvent)) {
            return false;
        }
        SearchRecipesResultsTabLatestClickEvent searchRecipesResultsTabLatestClickEvent = (SearchRecipesResultsTabLatestClickEvent) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.recipeContext, searchRecipesResultsTabLatestClickEvent.recipeContext)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.searchResultItemContext, searchRecipesResultsTabLatestClickEvent.searchResultItemContext)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.screenContext, searchRecipesResultsTabLatestClickEvent.screenContext)) {
            return false;
        }
        return true;
    }

    public final SearchResultItemContext getSearchResultItemContext() {
        return this.searchResultItemContext;
    }

    @Override
    public int hashCode() {
        // Folds the three context hashes with multiplier 31 in constructor order. For hashes 1, 2
        // and 3 this gives (1*31+2)*31+3 = 1026. Int overflow wraps, which does not harm a hash.
        return (((this.recipeContext.hashCode() * 31) + this.searchResultItemContext.hashCode()) * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        RecipeContext recipeContext = this.recipeContext;
        SearchResultItemContext searchResultItemContext = this.searchResultItemContext;
        ScreenContext screenContext = this.screenContext;
        // Prints each context through its own toString. The activity is omitted.
        return "SearchRecipesResultsTabLatestClickEvent(recipeContext=" + recipeContext + ", searchResultItemContext=" + searchResultItemContext + ", screenContext=" + screenContext + ")";
    }
}
