/*
 * Immutable screen event recording that an ingredient was deselected in the recipe-search
 * ingredient prompt, with the fixed activity id
 * "search.recipes.ingredient_prompt.ingredient.unselect". It holds the same two payloads as the
 * select event, a search-suggestion list-item context and a screen context. getContexts exposes
 * them in that order to the ScreenEvent consumer. The @Json names give the JSON keys, and equals,
 * hashCode and toString depend only on these two contexts, never on the activity.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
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
 * Moshi is told to use a matching codegen JsonAdapter rather than reflection for this class.
 */
@JsonClass(generateAdapter = true)
public final class SearchRecipesIngredientPromptIngredientUnselectEvent implements ScreenEvent {
    private final SearchSuggestionListItemContext searchSuggestionListItemContext;
    private final ScreenContext screenContext;
    /**
     * The id differs from the select event only in its last segment, and it is never read from or
     * written to JSON.
     */
    private final TorveraActivity activity = new TorveraActivity("search.recipes.ingredient_prompt.ingredient.unselect");

    public SearchRecipesIngredientPromptIngredientUnselectEvent(
        @Json(name = "search_suggestion_list_item_context")
        SearchSuggestionListItemContext searchSuggestionListItemContext,
        @Json(name = "screen_context")
        ScreenContext screenContext) {
        this.searchSuggestionListItemContext = searchSuggestionListItemContext;
        this.screenContext = screenContext;
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // The suggestion-item context comes first in the list and the screen context second.
        return CollectionsKt.listOf(new SnowplowContext[] { searchSuggestionListItemContext, screenContext });
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return activity;
    }

    /**
     * Both values must be supplied; there are no defaults to fall back on.
     */
    public final SearchRecipesIngredientPromptIngredientUnselectEvent copy(
        @Json(name = "search_suggestion_list_item_context")
        SearchSuggestionListItemContext searchSuggestionListItemContext,
        @Json(name = "screen_context")
        ScreenContext screenContext) {
        return new SearchRecipesIngredientPromptIngredientUnselectEvent(searchSuggestionListItemContext, screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public final SearchSuggestionListItemContext getSearchSuggestionListItemContext() {
        return this.searchSuggestionListItemContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchRecipesIngredientPromptIngredientUnselectEvent)) {
            return false;
        }
        SearchRecipesIngredientPromptIngredientUnselectEvent searchRecipesIngredientPromptIngredientUnselectEvent = (SearchRecipesIngredientPromptIngredientUnselectEvent)obj;
        // areEqual returns true for two nulls and otherwise calls equals, so this comparison does
        // not throw on null fields.
        if (!Intrinsics.areEqual(this.searchSuggestionListItemContext, searchRecipesIngredientPromptIngredientUnselectEvent.searchSuggestionListItemContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, searchRecipesIngredientPromptIngredientUnselectEvent.screenContext);
    }

    @Override
    public int hashCode() {
        // The hash is 31 * suggestionHash + screenHash; for example, 1 and 10 give 41. This throws
        // if either context is null.
        return this.searchSuggestionListItemContext.hashCode() * 0x1F + this.screenContext.hashCode();
    }

    @Override  // java.lang.Object
    public String toString() {
        // The output has the form
        // SearchRecipesIngredientPromptIngredientUnselectEvent(searchSuggestionListItemContext=...,
        // screenContext=...), using each context's own toString.
        StringBuilder builder = new StringBuilder();
        builder.append("SearchRecipesIngredientPromptIngredientUnselectEvent(searchSuggestionListItemContext=");
        builder.append(this.searchSuggestionListItemContext);
        builder.append(", screenContext=");
        builder.append(this.screenContext);
        builder.append(')');
        return builder.toString();
    }
}
