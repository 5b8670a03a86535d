/*
 * Holds the values of an immutable screen event whose activity is fixed to
 * global_trending.country.view. These are one pagination context, one screen context and three
 * lists of country, ingredient and recipe list item contexts. The constructor rejects null for all
 * five values and sets the activity, so every instance reports the same activity. getContexts
 * flattens the five values into one list for the ScreenEvent contract. equals, hashCode, toString
 * and copy use only the five constructor values and ignore the activity, and the @Json names give
 * the JSON key for each value.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.CountryContext;
import com.torvera.android.analyticscontract.snowplow.data.IngredientContext;
import com.torvera.android.analyticscontract.snowplow.data.OffsetPaginationContext;
import com.torvera.android.analyticscontract.snowplow.data.RecipeListItemContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GlobalTrendingCountryViewEvent implements ScreenEvent {
    /**
     * Built once in the constructor from a constant name and never replaced; it takes no part in
     * equals or hashCode.
     */
    private final TorveraActivity activity;
    /**
     * Kept as passed in, without a copy, so later changes to the caller's list show up in
     * getContexts, equals and hashCode.
     */
    private final List<CountryContext> countryContextsList;
    private final List<IngredientContext> ingredientContextsList;
    private final OffsetPaginationContext offsetPaginationContext;
    private final List<RecipeListItemContext> recipeListItemContextsList;
    private final ScreenContext screenContext;

    public GlobalTrendingCountryViewEvent(@Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext, @Json(name = "country_context") List<CountryContext> countryContextsList, @Json(name = "ingredient_context") List<IngredientContext> ingredientContextsList, @Json(name = "recipe_list_item_context") List<RecipeListItemContext> recipeListItemContextsList) {
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        Intrinsics.checkNotNullParameter(countryContextsList, "countryContextsList");
        Intrinsics.checkNotNullParameter(ingredientContextsList, "ingredientContextsList");
        Intrinsics.checkNotNullParameter(recipeListItemContextsList, "recipeListItemContextsList");
        this.offsetPaginationContext = offsetPaginationContext;
        this.screenContext = screenContext;
        this.countryContextsList = countryContextsList;
        this.ingredientContextsList = ingredientContextsList;
        this.recipeListItemContextsList = recipeListItemContextsList;
        // The activity does not depend on any argument, so every instance reports this same
        // activity name.
        this.activity = new TorveraActivity("global_trending.country.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        List base;
        List withCountries;
        List withIngredients;
        List<SnowplowContext> contexts;
        // The order is fixed: pagination, screen, then every country, ingredient and recipe list
        // item context. For example, 2 countries, no ingredients and 3 recipe items give 2 + 2 + 0
        // + 3 = 7 entries.
        base = CollectionsKt.listOf(new SnowplowContext[]{this.offsetPaginationContext, this.screenContext});
        // Each plus call builds a new list, so the returned list is separate from the fields. An
        // empty list adds nothing.
        withCountries = CollectionsKt.plus(base, this.countryContextsList);
        withIngredients = CollectionsKt.plus(withCountries, this.ingredientContextsList);
        contexts = CollectionsKt.plus(withIngredients, this.recipeListItemContextsList);
        return contexts;
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Takes all five values again rather than keeping any, and goes through the constructor. The
     * copy therefore passes the same null checks and gets its own activity object.
     */
    public final GlobalTrendingCountryViewEvent copy(@Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext, @Json(name = "country_context") List<CountryContext> countryContextsList, @Json(name = "ingredient_context") List<IngredientContext> ingredientContextsList, @Json(name = "recipe_list_item_context") List<RecipeListItemContext> recipeListItemContextsList) {
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        Intrinsics.checkNotNullParameter(countryContextsList, "countryContextsList");
        Intrinsics.checkNotNullParameter(ingredientContextsList, "ingredientContextsList");
        Intrinsics.checkNotNullParameter(recipeListItemContextsList, "recipeListItemContextsList");
        return new GlobalTrendingCountryViewEvent(offsetPaginationContext, screenContext, countryContextsList, ingredientContextsList, recipeListItemContextsList);
    }

    public final List<CountryContext> getCountryContextsList() {
        return this.countryContextsList;
    }

    public final List<IngredientContext> getIngredientContextsList() {
        return this.ingredientContextsList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlobalTrendingCountryViewEvent)) {
            return false;
        }
        GlobalTrendingCountryViewEvent globalTrendingCountryViewEvent = (GlobalTrendingCountryViewEvent) obj;
        // Compares the five constructor values in order; the lists compare through their own
        // equals.
        return Intrinsics.areEqual(this.offsetPaginationContext, globalTrendingCountryViewEvent.offsetPaginationContext) && Intrinsics.areEqual(this.screenContext, globalTrendingCountryViewEvent.screenContext) && Intrinsics.areEqual(this.countryContextsList, globalTrendingCountryViewEvent.countryContextsList) && Intrinsics.areEqual(this.ingredientContextsList, globalTrendingCountryViewEvent.ingredientContextsList) && Intrinsics.areEqual(this.recipeListItemContextsList, globalTrendingCountryViewEvent.recipeListItemContextsList);
    }

    public final OffsetPaginationContext getOffsetPaginationContext() {
        return this.offsetPaginationContext;
    }

    public final List<RecipeListItemContext> getRecipeListItemContextsList() {
        return this.recipeListItemContextsList;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public int hashCode() {
        // Folds the same five fields as equals with the multiplier 31, so equal events get equal
        // hash codes. Each step may overflow int and wrap around without error.
        return (((((((this.offsetPaginationContext.hashCode() * 31) + this.screenContext.hashCode()) * 31) + this.countryContextsList.hashCode()) * 31) + this.ingredientContextsList.hashCode()) * 31) + this.recipeListItemContextsList.hashCode();
    }

    public String toString() {
        // The activity is left out here, as it is in equals.
        return "GlobalTrendingCountryViewEvent(offsetPaginationContext=" + this.offsetPaginationContext + ", screenContext=" + this.screenContext + ", countryContextsList=" + this.countryContextsList + ", ingredientContextsList=" + this.ingredientContextsList + ", recipeListItemContextsList=" + this.recipeListItemContextsList + ')';
    }
}
