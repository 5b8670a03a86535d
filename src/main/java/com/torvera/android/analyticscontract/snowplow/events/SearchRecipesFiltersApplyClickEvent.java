/*
 * Models the analytics event for applying the recipe search filters. It is an immutable value
 * holding a filters context, a recipe search context and a screen context, plus a fixed activity
 * label. Through ScreenEvent, getContexts hands over the three contexts in constructor order and
 * getActivity returns the label. The @Json names link the parameters to the keys used by
 * SearchRecipesFiltersApplyClickEventJsonAdapter, while equals, hashCode, toString and copy use
 * only the three contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchFiltersContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchRecipesFiltersApplyClickEvent implements ScreenEvent {
    /**
     * Created from a constant name in the constructor; excluded from copy, equality, hashing,
     * toString and JSON.
     */
    private final TorveraActivity activity;
    private final RecipeSearchContext recipeSearchContext;
    private final RecipeSearchFiltersContext recipeSearchFiltersContext;
    private final ScreenContext screenContext;

    /**
     * All three arguments are null-checked before assignment; the filters context comes first,
     * ahead of the recipe search context, and every other member keeps that order.
     */
    public SearchRecipesFiltersApplyClickEvent(@Json(name = "recipe_search_filters_context") RecipeSearchFiltersContext recipeSearchFiltersContext, @Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeSearchFiltersContext, "recipeSearchFiltersContext");
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeSearchFiltersContext = recipeSearchFiltersContext;
        this.recipeSearchContext = recipeSearchContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("search.recipes.filters.apply.click");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // A new list on each call, ordered filters, recipe search, screen, matching the
        // constructor.
        return CollectionsKt.listOf(this.recipeSearchFiltersContext, this.recipeSearchContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Builds a new event from the given contexts only; the activity comes from the constructor,
     * not from this instance.
     */
    public final SearchRecipesFiltersApplyClickEvent copy(@Json(name = "recipe_search_filters_context") RecipeSearchFiltersContext recipeSearchFiltersContext, @Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeSearchFiltersContext, "recipeSearchFiltersContext");
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchRecipesFiltersApplyClickEvent(recipeSearchFiltersContext, recipeSearchContext, screenContext);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchRecipesFiltersApplyClickEvent)) {
            return false;
        }
        SearchRecipesFiltersApplyClickEvent searchRecipesFiltersApplyClickEvent = (SearchRecipesFiltersApplyClickEvent) other;
        // Short-circuits on the first differing context, checking the filters context first.
        return Intrinsics.areEqual(this.recipeSearchFiltersContext, searchRecipesFiltersApplyClickEvent.recipeSearchFiltersContext) && Intrinsics.areEqual(this.recipeSearchContext, searchRecipesFiltersApplyClickEvent.recipeSearchContext) && Intrinsics.areEqual(this.screenContext, searchRecipesFiltersApplyClickEvent.screenContext);
    }

    public final RecipeSearchContext getRecipeSearchContext() {
        return this.recipeSearchContext;
    }

    public final RecipeSearchFiltersContext getRecipeSearchFiltersContext() {
        return this.recipeSearchFiltersContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public int hashCode() {
        // Combines the hashes in field order with the multiplier 31: filters 4, recipe search 5
        // and screen 6 give (4*31 + 5)*31 + 6 = 129*31 + 6 = 4005.
        return this.screenContext.hashCode() + ((this.recipeSearchContext.hashCode() + (this.recipeSearchFiltersContext.hashCode() * 31)) * 31);
    }

    public String toString() {
        // Shows the contexts in constructor order; the activity label is not included.
        return "SearchRecipesFiltersApplyClickEvent(recipeSearchFiltersContext=" + this.recipeSearchFiltersContext + ", recipeSearchContext=" + this.recipeSearchContext + ", screenContext=" + this.screenContext + ")";
    }
}
