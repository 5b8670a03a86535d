/*
 * Immutable screen event that pairs a recipe-search-filters context with a screen context and tags
 * them with the fixed activity id "search.recipes.filters.view". A ScreenEvent consumer reads
 * getContexts for the two context payloads and getActivity for the event identity. The @Json names
 * on the constructor parameters match the keys that SearchRecipesFiltersViewEventJsonAdapter reads
 * and writes. equals, hashCode and toString use only the two contexts, so two events with equal
 * contexts are equal regardless of their activity objects.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchFiltersContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true makes Moshi look for the matching
 * SearchRecipesFiltersViewEventJsonAdapter instead of building a reflective adapter.
 */
@JsonClass(generateAdapter = true)
public final class SearchRecipesFiltersViewEvent implements ScreenEvent {
    private final RecipeSearchFiltersContext recipeSearchFiltersContext;
    private final ScreenContext screenContext;
    /**
     * Each instance builds its own activity with a constant id; it is not a constructor parameter,
     * so JSON never carries it and decoding cannot change it.
     */
    private final TorveraActivity activity = new TorveraActivity("search.recipes.filters.view");

    public SearchRecipesFiltersViewEvent(
        @Json(name = "recipe_search_filters_context")
        RecipeSearchFiltersContext recipeSearchFiltersContext,
        @Json(name = "screen_context")
        ScreenContext screenContext) {
        this.recipeSearchFiltersContext = recipeSearchFiltersContext;
        this.screenContext = screenContext;
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // The list order is filters context first, then screen context; consumers that index into
        // this list depend on that order.
        return CollectionsKt.listOf(new SnowplowContext[] { recipeSearchFiltersContext, screenContext });
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return activity;
    }

    /**
     * Both arguments are required, so a copy changing one field must pass the other back
     * unchanged.
     */
    public final SearchRecipesFiltersViewEvent copy(
        @Json(name = "recipe_search_filters_context")
        RecipeSearchFiltersContext recipeSearchFiltersContext,
        @Json(name = "screen_context")
        ScreenContext screenContext) {
        return new SearchRecipesFiltersViewEvent(recipeSearchFiltersContext, screenContext);
    }

    public final RecipeSearchFiltersContext getRecipeSearchFiltersContext() {
        return this.recipeSearchFiltersContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchRecipesFiltersViewEvent)) {
            return false;
        }
        SearchRecipesFiltersViewEvent searchRecipesFiltersViewEvent = (SearchRecipesFiltersViewEvent)obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, so the
        // field comparison itself never throws.
        if (!Intrinsics.areEqual(this.recipeSearchFiltersContext, searchRecipesFiltersViewEvent.recipeSearchFiltersContext)) {
            return false;
        }
        return Intrinsics.areEqual(this.screenContext, searchRecipesFiltersViewEvent.screenContext);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 * h1 + h2; for example, h1 = 2 and h2 = 5 gives 67. Both
        // contexts must be non-null here, unlike in equals.
        return this.recipeSearchFiltersContext.hashCode() * 0x1F + this.screenContext.hashCode();
    }

    @Override  // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SearchRecipesFiltersViewEvent(recipeSearchFiltersContext=");
        builder.append(this.recipeSearchFiltersContext);
        builder.append(", screenContext=");
        builder.append(this.screenContext);
        builder.append(')');
        return builder.toString();
    }
}
