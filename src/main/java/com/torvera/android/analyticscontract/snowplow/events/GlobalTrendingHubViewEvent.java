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

import tracking.SnowplowContext;

import java.util.List;

import kg0.u_2;

import wg0.o_2;

/**
 * Screen event for the global trending hub view. It has the same shape as
 * GlobalTrendingCountryViewEvent; only the class and the activity name differ.
 */
@JsonClass(generateAdapter = true)
public final class GlobalTrendingHubViewEvent implements ScreenEvent {
    private final TorveraActivity activity;
    private final List<CountryContext> countryContextsList;
    private final List<IngredientContext> ingredientContextsList;
    private final OffsetPaginationContext offsetPaginationContext;
    private final List<RecipeListItemContext> recipeListItemContextsList;
    private final ScreenContext screenContext;

    /**
     * The lists are kept by reference. Mutating them after construction changes what getContexts,
     * equals and hashCode see.
     */
    public GlobalTrendingHubViewEvent(@Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext, @Json(name = "country_context") List<CountryContext> countryContextsList, @Json(name = "ingredient_context") List<IngredientContext> ingredientContextsList, @Json(name = "recipe_list_item_context") List<RecipeListItemContext> recipeListItemContextsList) {
        o_2.g(offsetPaginationContext, "offsetPaginationContext");
        o_2.g(screenContext, "screenContext");
        o_2.g(countryContextsList, "countryContextsList");
        o_2.g(ingredientContextsList, "ingredientContextsList");
        o_2.g(recipeListItemContextsList, "recipeListItemContextsList");
        this.offsetPaginationContext = offsetPaginationContext;
        this.screenContext = screenContext;
        this.countryContextsList = countryContextsList;
        this.ingredientContextsList = ingredientContextsList;
        this.recipeListItemContextsList = recipeListItemContextsList;
        // This value is the same for every instance, so equals, hashCode, toString and copy all
        // leave it out, and JSON never carries it.
        this.activity = new TorveraActivity("global_trending.hub.view", null, null, 6, null);
    }

    @Override
    public List<SnowplowContext> getContexts() {
        List base;
        List withCountries;
        List withIngredients;
        List<SnowplowContext> contexts;
        // The context order is fixed: pagination and screen first, then the country, ingredient
        // and recipe list item lists.
        base = u_2.m(new SnowplowContext[]{this.offsetPaginationContext, this.screenContext});
        withCountries = u_2.w0(base, this.countryContextsList);
        withIngredients = u_2.w0(withCountries, this.ingredientContextsList);
        contexts = u_2.w0(withIngredients, this.recipeListItemContextsList);
        return contexts;
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Takes no activity. The constructor recreates the same fixed one.
     */
    public final GlobalTrendingHubViewEvent copy(@Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext, @Json(name = "screen_context") ScreenContext screenContext, @Json(name = "country_context") List<CountryContext> countryContextsList, @Json(name = "ingredient_context") List<IngredientContext> ingredientContextsList, @Json(name = "recipe_list_item_context") List<RecipeListItemContext> recipeListItemContextsList) {
        o_2.g(offsetPaginationContext, "offsetPaginationContext");
        o_2.g(screenContext, "screenContext");
        o_2.g(countryContextsList, "countryContextsList");
        o_2.g(ingredientContextsList, "ingredientContextsList");
        o_2.g(recipeListItemContextsList, "recipeListItemContextsList");
        return new GlobalTrendingHubViewEvent(offsetPaginationContext, screenContext, countryContextsList, ingredientContextsList, recipeListItemContextsList);
    }

    public final List<CountryContext> getCountryContextsList() {
        return this.countryContextsList;
    }

    public final List<IngredientContext> getIngredientContextsList() {
        return this.ingredientContextsList;
    }

    /**
     * Equality covers only the five constructor values. The instanceof check stops a country event
     * with the same values from matching.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlobalTrendingHubViewEvent)) {
            return false;
        }
        GlobalTrendingHubViewEvent globalTrendingHubViewEvent = (GlobalTrendingHubViewEvent) obj;
        return o_2.b(this.offsetPaginationContext, globalTrendingHubViewEvent.offsetPaginationContext) && o_2.b(this.screenContext, globalTrendingHubViewEvent.screenContext) && o_2.b(this.countryContextsList, globalTrendingHubViewEvent.countryContextsList) && o_2.b(this.ingredientContextsList, globalTrendingHubViewEvent.ingredientContextsList) && o_2.b(this.recipeListItemContextsList, globalTrendingHubViewEvent.recipeListItemContextsList);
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

    /**
     * Folds the five values that equals compares, multiplying by 31 at each step. Hashes 1 to 5
     * give 986115. Int overflow wraps.
     */
    public int hashCode() {
        return (((((((this.offsetPaginationContext.hashCode() * 31) + this.screenContext.hashCode()) * 31) + this.countryContextsList.hashCode()) * 31) + this.ingredientContextsList.hashCode()) * 31) + this.recipeListItemContextsList.hashCode();
    }

    public String toString() {
        return "GlobalTrendingHubViewEvent(offsetPaginationContext=" + this.offsetPaginationContext + ", screenContext=" + this.screenContext + ", countryContextsList=" + this.countryContextsList + ", ingredientContextsList=" + this.ingredientContextsList + ", recipeListItemContextsList=" + this.recipeListItemContextsList + ')';
    }
}
