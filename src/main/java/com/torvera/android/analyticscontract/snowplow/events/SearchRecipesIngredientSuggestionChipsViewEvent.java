/*
 * Records that the ingredient suggestion chips in recipe search were shown, as an analytics screen
 * event with a suggestion list context and a screen context. Both contexts are required and become
 * the event's contexts in that order. The activity name is fixed for each instance. Equality,
 * hashing, copy and the @Json names cover only the two contexts; the activity takes no part in
 * them.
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
 * Moshi serializes this class through SearchRecipesIngredientSuggestionChipsViewEventJsonAdapter
 * instead of by reflection.
 */
@JsonClass(generateAdapter = true)
public final class SearchRecipesIngredientSuggestionChipsViewEvent implements ScreenEvent {
    private final SearchSuggestionListContext searchSuggestionListContext;
    private final ScreenContext screenContext;
    private final TorveraActivity activity;

    public SearchRecipesIngredientSuggestionChipsViewEvent(@Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchSuggestionListContext, "searchSuggestionListContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.searchSuggestionListContext = searchSuggestionListContext;
        this.screenContext = screenContext;
        // Differs from the click event's activity only in its last segment; each instance keeps
        // this value for its whole life.
        this.activity = new TorveraActivity("search.recipes.ingredient_suggestion_chips.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Unlike the click event, no recipe search context is attached: the list holds the
        // suggestion list context first, then the screen context.
        return CollectionsKt.listOf(new SnowplowContext[]{this.searchSuggestionListContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final SearchSuggestionListContext getSearchSuggestionListContext() {
        return this.searchSuggestionListContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * Goes through the constructor, so a copy repeats the null checks and gets a fresh activity
     * with the same name.
     */
    public final SearchRecipesIngredientSuggestionChipsViewEvent copy(@Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchSuggestionListContext, "searchSuggestionListContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchRecipesIngredientSuggestionChipsViewEvent(searchSuggestionListContext, screenContext);
    }

    @Override
    public boolean equals(Object other) {
        // Identical references return true without comparing fields; a null or another event type
        // returns false.
        if (this != other) {
            if (other instanceof SearchRecipesIngredientSuggestionChipsViewEvent) {
                SearchRecipesIngredientSuggestionChipsViewEvent searchRecipesIngredientSuggestionChipsViewEvent = (SearchRecipesIngredientSuggestionChipsViewEvent) other;
                if (Intrinsics.areEqual(this.searchSuggestionListContext, searchRecipesIngredientSuggestionChipsViewEvent.searchSuggestionListContext) && Intrinsics.areEqual(this.screenContext, searchRecipesIngredientSuggestionChipsViewEvent.screenContext)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With hashes 5 and 7 this gives 5*31+7 = 162; int overflow wraps silently.
        return (this.searchSuggestionListContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "SearchRecipesIngredientSuggestionChipsViewEvent(searchSuggestionListContext=" + this.searchSuggestionListContext + ", screenContext=" + this.screenContext + ')';
    }
}
