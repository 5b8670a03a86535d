/*
 * Records a tap on an ingredient suggestion chip in recipe search as an analytics screen event
 * that carries three context objects. The constructor takes the list item, recipe search and
 * screen contexts, rejects nulls, and fixes the activity name. getContexts hands the three
 * contexts to the ScreenEvent consumer in a fixed order. Only the three contexts take part in
 * equality, hashing, copying and the JSON keys declared by the @Json names; the activity is
 * rebuilt by every constructor call and is never read from input.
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
 * With generateAdapter set to true, Moshi serializes this class through its dedicated adapter
 * class, SearchRecipesIngredientSuggestionChipsClickEventJsonAdapter, instead of by reflection.
 */
@JsonClass(generateAdapter = true)
public final class SearchRecipesIngredientSuggestionChipsClickEvent implements ScreenEvent {
    private final SearchSuggestionListItemContext searchSuggestionListItemContext;
    private final RecipeSearchContext recipeSearchContext;
    private final ScreenContext screenContext;
    /**
     * Set only in the constructor to a fixed name, so every instance, including copies, reports
     * the same activity.
     */
    private final TorveraActivity activity;

    public SearchRecipesIngredientSuggestionChipsClickEvent(@Json(name = "search_suggestion_list_item_context") SearchSuggestionListItemContext searchSuggestionListItemContext, @Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchSuggestionListItemContext, "searchSuggestionListItemContext");
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.searchSuggestionListItemContext = searchSuggestionListItemContext;
        this.recipeSearchContext = recipeSearchContext;
        this.screenContext = screenContext;
        // The activity string is a constant, which is why equals, hashCode, toString and copy can
        // leave it out.
        this.activity = new TorveraActivity("search.recipes.ingredient_suggestion_chips.click");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Builds a list on each call, ordered list item, recipe search, then screen; no element
        // can be null because the constructor checked all three.
        return CollectionsKt.listOf(new SnowplowContext[]{this.searchSuggestionListItemContext, this.recipeSearchContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final SearchSuggestionListItemContext getSearchSuggestionListItemContext() {
        return this.searchSuggestionListItemContext;
    }

    public final RecipeSearchContext getRecipeSearchContext() {
        return this.recipeSearchContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * Takes every value explicitly, with no defaults, and goes through the constructor, so the
     * copy repeats the null checks and gets its own activity.
     */
    public final SearchRecipesIngredientSuggestionChipsClickEvent copy(@Json(name = "search_suggestion_list_item_context") SearchSuggestionListItemContext searchSuggestionListItemContext, @Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchSuggestionListItemContext, "searchSuggestionListItemContext");
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchRecipesIngredientSuggestionChipsClickEvent(searchSuggestionListItemContext, recipeSearchContext, screenContext);
    }

    @Override
    public boolean equals(Object other) {
        // Identical references return true at once; a null or other-typed argument fails
        // instanceof and returns false.
        if (this != other) {
            if (other instanceof SearchRecipesIngredientSuggestionChipsClickEvent) {
                SearchRecipesIngredientSuggestionChipsClickEvent searchRecipesIngredientSuggestionChipsClickEvent = (SearchRecipesIngredientSuggestionChipsClickEvent) other;
                if (Intrinsics.areEqual(this.searchSuggestionListItemContext, searchRecipesIngredientSuggestionChipsClickEvent.searchSuggestionListItemContext) && Intrinsics.areEqual(this.recipeSearchContext, searchRecipesIngredientSuggestionChipsClickEvent.recipeSearchContext) && Intrinsics.areEqual(this.screenContext, searchRecipesIngredientSuggestionChipsClickEvent.screenContext)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with multiplier 31 in field order: with hashes 1, 2 and 3 this
        // gives (1*31+2)*31+3 = 1026, and larger values wrap in int arithmetic. It uses the same
        // fields as equals, so equal events hash alike.
        return (((this.searchSuggestionListItemContext.hashCode() * 31) + this.recipeSearchContext.hashCode()) * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "SearchRecipesIngredientSuggestionChipsClickEvent(searchSuggestionListItemContext=" + this.searchSuggestionListItemContext + ", recipeSearchContext=" + this.recipeSearchContext + ", screenContext=" + this.screenContext + ')';
    }
}
