/*
 * Immutable analytics event holding three required contexts and an activity fixed to
 * search.recipes.query_to_query_carousel.click. It answers the ScreenEvent calls getContexts and
 * getActivity. The @Json names on the constructor and copy parameters map the three contexts to
 * snake_case JSON keys. Equality, hashing and toString look only at the three contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListItemContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * With generateAdapter = true, Moshi uses SearchRecipesQueryToQueryCarouselClickEventJsonAdapter,
 * which reads and writes only the three contexts, so activity never appears in the JSON.
 */
@JsonClass(generateAdapter = true)
public final class SearchRecipesQueryToQueryCarouselClickEvent implements ScreenEvent {
    /**
     * Not a constructor argument: each construction, including copy and the JSON adapter's reads,
     * builds the same activity name again.
     */
    private final TorveraActivity activity;
    private final RecipeSearchContext recipeSearchContext;
    private final ScreenContext screenContext;
    private final SearchSuggestionListItemContext searchSuggestionListItemContext;

    public SearchRecipesQueryToQueryCarouselClickEvent(@Json(name = "search_suggestion_list_item_context") SearchSuggestionListItemContext searchSuggestionListItemContext, @Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // All three contexts are required, and a null is rejected here before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(searchSuggestionListItemContext, "searchSuggestionListItemContext");
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.searchSuggestionListItemContext = searchSuggestionListItemContext;
        this.recipeSearchContext = recipeSearchContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("search.recipes.query_to_query_carousel.click");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Returns the contexts in a fixed order: suggestion list item, then recipe search, then
        // screen. A new list is built from the final fields on each call.
        return CollectionsKt.listOf(this.searchSuggestionListItemContext, this.recipeSearchContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Every argument must be supplied, since nothing is carried over from this instance, and the
     * result rebuilds activity with the same fixed name.
     */
    public final SearchRecipesQueryToQueryCarouselClickEvent copy(@Json(name = "search_suggestion_list_item_context") SearchSuggestionListItemContext searchSuggestionListItemContext, @Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchSuggestionListItemContext, "searchSuggestionListItemContext");
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchRecipesQueryToQueryCarouselClickEvent(searchSuggestionListItemContext, recipeSearchContext, screenContext);
    }

    public final RecipeSearchContext getRecipeSearchContext() {
        return this.recipeSearchContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the three contexts in order and leaves out activity, which is the same for
        // every instance.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchRecipesQueryToQueryCarouselClickEvent)) {
            return false;
        }
        SearchRecipesQueryToQueryCarouselClickEvent searchRecipesQueryToQueryCarouselClickEvent = (SearchRecipesQueryToQueryCarouselClickEvent) obj;
        if (!Intrinsics.areEqual((Object) this.searchSuggestionListItemContext, (Object) searchRecipesQueryToQueryCarouselClickEvent.searchSuggestionListItemContext)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.recipeSearchContext, (Object) searchRecipesQueryToQueryCarouselClickEvent.recipeSearchContext)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.screenContext, (Object) searchRecipesQueryToQueryCarouselClickEvent.screenContext);
    }

    public final SearchSuggestionListItemContext getSearchSuggestionListItemContext() {
        return this.searchSuggestionListItemContext;
    }

    @Override
    public int hashCode() {
        // With context hashes a, b and c the result is (a*31 + b)*31 + c, so 1, 2 and 3 give (31 +
        // 2)*31 + 3 = 1026; int overflow simply wraps.
        return (((this.searchSuggestionListItemContext.hashCode() * 31) + this.recipeSearchContext.hashCode()) * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        SearchSuggestionListItemContext searchSuggestionListItemContext = this.searchSuggestionListItemContext;
        RecipeSearchContext recipeSearchContext = this.recipeSearchContext;
        ScreenContext screenContext = this.screenContext;
        // Leaves out activity, matching equals and hashCode.
        return "SearchRecipesQueryToQueryCarouselClickEvent(searchSuggestionListItemContext=" + searchSuggestionListItemContext + ", recipeSearchContext=" + recipeSearchContext + ", screenContext=" + screenContext + ")";
    }
}
