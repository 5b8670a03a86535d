/*
 * Holds the analytics record for a tap on a trending-keyword suggestion in recipe search: three
 * required contexts plus a fixed activity label. The analytics layer reads it through the
 * ScreenEvent overrides, getContexts for the attached contexts and getActivity for the label. The
 * Json names on the constructor and copy parameters bind each context to its JSON key, and the
 * matching Moshi adapter below parses and writes only those three keys. Equality, hashing and
 * toString cover the three contexts and leave out the activity, which holds the same name in every
 * instance.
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
 * Tells Moshi to use SearchRecipesTrendingKeywordsClickEventJsonAdapter for this type instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
public final class SearchRecipesTrendingKeywordsClickEvent implements ScreenEvent {
    private final SearchSuggestionListItemContext searchSuggestionListItemContext;
    private final RecipeSearchContext recipeSearchContext;
    private final ScreenContext screenContext;
    /**
     * Not a constructor argument and never serialized; each instance builds its own with the same
     * fixed name.
     */
    private final TorveraActivity activity;

    public SearchRecipesTrendingKeywordsClickEvent(@Json(name = "search_suggestion_list_item_context") SearchSuggestionListItemContext searchSuggestionListItemContext, @Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Null checks run before any field is set, so every instance holds three non-null
        // contexts, which hashCode and getContexts rely on.
        Intrinsics.checkNotNullParameter(searchSuggestionListItemContext, "searchSuggestionListItemContext");
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.searchSuggestionListItemContext = searchSuggestionListItemContext;
        this.recipeSearchContext = recipeSearchContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("search.recipes.trending_keywords.click");
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // Returns a new list on each call, ordered item context, search context, screen context;
        // the activity is not part of it.
        return CollectionsKt.listOf(new SnowplowContext[]{searchSuggestionListItemContext, recipeSearchContext, screenContext});
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return activity;
    }

    /**
     * Every argument is required here; pass the current getters' results for fields that should
     * stay the same. The new event gets its own activity from the constructor.
     */
    public final SearchRecipesTrendingKeywordsClickEvent copy(@Json(name = "search_suggestion_list_item_context") SearchSuggestionListItemContext searchSuggestionListItemContext, @Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchSuggestionListItemContext, "searchSuggestionListItemContext");
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchRecipesTrendingKeywordsClickEvent(searchSuggestionListItemContext, recipeSearchContext, screenContext);
    }

    public final SearchSuggestionListItemContext getSearchSuggestionListItemContext() {
        return searchSuggestionListItemContext;
    }

    public final RecipeSearchContext getRecipeSearchContext() {
        return recipeSearchContext;
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchRecipesTrendingKeywordsClickEvent)) {
            return false;
        }
        SearchRecipesTrendingKeywordsClickEvent event = (SearchRecipesTrendingKeywordsClickEvent) o;
        // The activity field is not compared, since it holds the same name for every instance.
        if (!Intrinsics.areEqual(searchSuggestionListItemContext, event.searchSuggestionListItemContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(recipeSearchContext, event.recipeSearchContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes in field order with multiplier 31; with hashes 1, 2 and 3 this
        // gives (1*31+2)*31+3 = 1026.
        return (searchSuggestionListItemContext.hashCode() * 31 + recipeSearchContext.hashCode()) * 31 + screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "SearchRecipesTrendingKeywordsClickEvent(searchSuggestionListItemContext=" + searchSuggestionListItemContext + ", recipeSearchContext="
                + recipeSearchContext + ", screenContext=" + screenContext + ")";
    }
}
