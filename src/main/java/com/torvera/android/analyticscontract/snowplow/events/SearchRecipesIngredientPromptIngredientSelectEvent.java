/*
 * Immutable screen event recording that an ingredient was chosen from the recipe-search ingredient
 * prompt, under the activity id "search.recipes.ingredient_prompt.ingredient.select". It holds a
 * search-suggestion list-item context and a screen context. getContexts hands both to the
 * ScreenEvent consumer, suggestion first. The @Json names match the keys used by
 * SearchRecipesIngredientPromptIngredientSelectEventJsonAdapter. Equality, hashing and the string
 * form cover the two contexts only.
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
 * Moshi uses SearchRecipesIngredientPromptIngredientSelectEventJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
public final class SearchRecipesIngredientPromptIngredientSelectEvent implements ScreenEvent {
    private final SearchSuggestionListItemContext searchSuggestionListItemContext;
    private final ScreenContext screenContext;
    /**
     * The activity is not part of the JSON or of equality; every instance carries the same id.
     */
    private final TorveraActivity activity = new TorveraActivity("search.recipes.ingredient_prompt.ingredient.select");

    public SearchRecipesIngredientPromptIngredientSelectEvent(
        @Json(name = "search_suggestion_list_item_context")
        SearchSuggestionListItemContext searchSuggestionListItemContext,
        @Json(name = "screen_context")
        ScreenContext screenContext) {
        this.searchSuggestionListItemContext = searchSuggestionListItemContext;
        this.screenContext = screenContext;
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // The order is suggestion-item context, then screen context.
        return CollectionsKt.listOf(new SnowplowContext[] { searchSuggestionListItemContext, screenContext });
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return activity;
    }

    /**
     * Neither argument has a default, so changing one field means passing the other back in.
     */
    public final SearchRecipesIngredientPromptIngredientSelectEvent copy(
        @Json(name = "search_suggestion_list_item_context")
        SearchSuggestionListItemContext searchSuggestionListItemContext,
        @Json(name = "screen_context")
        ScreenContext screenContext) {
        return new SearchRecipesIngredientPromptIngredientSelectEvent(searchSuggestionListItemContext, screenContext);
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
        if (!(obj instanceof SearchRecipesIngredientPromptIngredientSelectEvent)) {
            return false;
        }
        SearchRecipesIngredientPromptIngredientSelectEvent searchRecipesIngredientPromptIngredientSelectEvent = (SearchRecipesIngredientPromptIngredientSelectEvent)obj;
        // Null-tolerant comparison: two null contexts count as equal instead of throwing.
        if (!Intrinsics.areEqual(this.searchSuggestionListItemContext, searchRecipesIngredientPromptIngredientSelectEvent.searchSuggestionListItemContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, searchRecipesIngredientPromptIngredientSelectEvent.screenContext);
    }

    @Override
    public int hashCode() {
        // 31 * suggestionHash + screenHash; for example, hashes 3 and 4 give 97. Both contexts
        // must be non-null here.
        return this.searchSuggestionListItemContext.hashCode() * 0x1F + this.screenContext.hashCode();
    }

    @Override  // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SearchRecipesIngredientPromptIngredientSelectEvent(searchSuggestionListItemContext=");
        builder.append(this.searchSuggestionListItemContext);
        builder.append(", screenContext=");
        builder.append(this.screenContext);
        builder.append(')');
        return builder.toString();
    }
}
