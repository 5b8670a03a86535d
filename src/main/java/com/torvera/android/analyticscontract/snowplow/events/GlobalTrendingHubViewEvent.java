/*
 * Carries the five values of a screen event whose activity is fixed to global_trending.hub.view.
 * These are a pagination context, a screen context and lists of country, ingredient and recipe
 * list item contexts. Apart from the activity name, it has the same fields and context layout as
 * GlobalTrendingCountryViewEvent. The constructor rejects null for every value, and getContexts
 * turns the values into one flat list for the ScreenEvent contract. equals, hashCode, toString and
 * copy work on the five values alone, and the @Json names set the JSON key for each constructor
 * value.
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
public final class GlobalTrendingHubViewEvent implements ScreenEvent {
    /**
     * Created in the constructor and never changed; it is not compared in equals or hashed.
     */
    private final TorveraActivity activity;
    /**
     * The three lists are stored as given, without a copy, so a caller that later edits its list
     * changes what getContexts returns.
     */
    private final List<CountryContext> countryContextsList;
    private final List<IngredientContext> ingredientContextsList;
    private final OffsetPaginationContext offsetPaginationContext;
    private final List<RecipeListItemContext> recipeListItemContextsList;
    private final ScreenContext screenContext;

    public GlobalTrendingHubViewEvent(@Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext, @Json(name = "country_context") List<CountryContext> countryContextsList, @Json(name = "ingredient_context") List<IngredientContext> ingredientContextsList, @Json(name = "recipe_list_item_context") List<RecipeListItemContext> recipeListItemContextsList) {
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        Intrinsics.checkNotNullParameter(countryContextsList, "countryContextsList");
        Intrinsics.checkNotNullParameter(ingredientContextsList, "ingredientContextsList");
        // checkNotNullParameter throws when an argument is null, so no field is null after
        // construction and hashCode needs no null checks.
        Intrinsics.checkNotNullParameter(recipeListItemContextsList, "recipeListItemContextsList");
        this.offsetPaginationContext = offsetPaginationContext;
        this.screenContext = screenContext;
        this.countryContextsList = countryContextsList;
        this.ingredientContextsList = ingredientContextsList;
        this.recipeListItemContextsList = recipeListItemContextsList;
        // Independent of the arguments, so every instance reports this same activity.
        this.activity = new TorveraActivity("global_trending.hub.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        List base;
        List withCountries;
        List withIngredients;
        List<SnowplowContext> contexts;
        // The two single contexts come first, then the lists in the order country, ingredient,
        // recipe list item. For example, 1 country, 4 ingredients and 10 recipe items give 2 + 1 +
        // 4 + 10 = 17 contexts.
        base = CollectionsKt.listOf(new SnowplowContext[]{this.offsetPaginationContext, this.screenContext});
        // plus returns a new list each time and leaves the fields untouched. Nothing is cached, so
        // each call builds the list afresh.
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
     * Requires all five values and calls the constructor, so the result passes the same null
     * checks and gets a new activity object with the same name.
     */
    public final GlobalTrendingHubViewEvent copy(@Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext, @Json(name = "country_context") List<CountryContext> countryContextsList, @Json(name = "ingredient_context") List<IngredientContext> ingredientContextsList, @Json(name = "recipe_list_item_context") List<RecipeListItemContext> recipeListItemContextsList) {
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        Intrinsics.checkNotNullParameter(countryContextsList, "countryContextsList");
        Intrinsics.checkNotNullParameter(ingredientContextsList, "ingredientContextsList");
        Intrinsics.checkNotNullParameter(recipeListItemContextsList, "recipeListItemContextsList");
        return new GlobalTrendingHubViewEvent(offsetPaginationContext, screenContext, countryContextsList, ingredientContextsList, recipeListItemContextsList);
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
        if (!(obj instanceof GlobalTrendingHubViewEvent)) {
            return false;
        }
        GlobalTrendingHubViewEvent globalTrendingHubViewEvent = (GlobalTrendingHubViewEvent) obj;
        // The class is final, so the instanceof check admits only this exact type; the values
        // compare through their own equals.
        return Intrinsics.areEqual(this.offsetPaginationContext, globalTrendingHubViewEvent.offsetPaginationContext) && Intrinsics.areEqual(this.screenContext, globalTrendingHubViewEvent.screenContext) && Intrinsics.areEqual(this.countryContextsList, globalTrendingHubViewEvent.countryContextsList) && Intrinsics.areEqual(this.ingredientContextsList, globalTrendingHubViewEvent.ingredientContextsList) && Intrinsics.areEqual(this.recipeListItemContextsList, globalTrendingHubViewEvent.recipeListItemContextsList);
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
        // Combines the same five values as equals with the multiplier 31, keeping equal events at
        // equal hash codes; int overflow just wraps around.
        return (((((((this.offsetPaginationContext.hashCode() * 31) + this.screenContext.hashCode()) * 31) + this.countryContextsList.hashCode()) * 31) + this.ingredientContextsList.hashCode()) * 31) + this.recipeListItemContextsList.hashCode();
    }

    public String toString() {
        // Shows only the five constructor values; the activity is not printed.
        return "GlobalTrendingHubViewEvent(offsetPaginationContext=" + this.offsetPaginationContext + ", screenContext=" + this.screenContext + ", countryContextsList=" + this.countryContextsList + ", ingredientContextsList=" + this.ingredientContextsList + ", recipeListItemContextsList=" + this.recipeListItemContextsList + ')';
    }
}
