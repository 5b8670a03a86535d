/*
 * Holds one analytics screen event: a recipe search context, a seasonal ingredient context and a
 * screen context, plus an activity label set to the same string for every instance. The @Json
 * annotations give the snake_case keys under which the three contexts are read and written. The
 * activity is built in the constructor and is not among those keys. Through ScreenEvent, callers
 * get the contexts as a list and the label, while equality, hashing, copy and toString look only
 * at the three contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SeasonalIngredientContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FeedSeasonalIngredientsIngredientSearchMoreClickEvent implements ScreenEvent {
    /**
     * Built from a constant string, so it carries no per-event data and is left out of equals,
     * hashCode, toString and copy.
     */
    private final TorveraActivity activity;
    private final RecipeSearchContext recipeSearchContext;
    private final ScreenContext screenContext;
    private final SeasonalIngredientContext seasonalIngredientContext;

    public FeedSeasonalIngredientsIngredientSearchMoreClickEvent(@Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "seasonal_ingredient_context") SeasonalIngredientContext seasonalIngredientContext, @Json(name = "screen_context") ScreenContext screenContext) {
        this.recipeSearchContext = recipeSearchContext;
        this.seasonalIngredientContext = seasonalIngredientContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("feed.seasonal_ingredients.ingredient.search_more.click");
    }

    public final RecipeSearchContext getRecipeSearchContext() {
        return this.recipeSearchContext;
    }

    public final SeasonalIngredientContext getSeasonalIngredientContext() {
        return this.seasonalIngredientContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // Returns the contexts in the order recipe search, seasonal ingredient, screen, the same
        // order as the constructor arguments.
        return CollectionsKt.listOf(new SnowplowContext[]{this.recipeSearchContext, this.seasonalIngredientContext, this.screenContext});
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Builds a new instance from the given contexts. The constructor rebuilds the activity from
     * the same string rather than taking it from this object.
     */
    public final FeedSeasonalIngredientsIngredientSearchMoreClickEvent copy(@Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "seasonal_ingredient_context") SeasonalIngredientContext seasonalIngredientContext, @Json(name = "screen_context") ScreenContext screenContext) {
        return new FeedSeasonalIngredientsIngredientSearchMoreClickEvent(recipeSearchContext, seasonalIngredientContext, screenContext);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedSeasonalIngredientsIngredientSearchMoreClickEvent)) {
            return false;
        }
        FeedSeasonalIngredientsIngredientSearchMoreClickEvent feedSeasonalIngredientsIngredientSearchMoreClickEvent = (FeedSeasonalIngredientsIngredientSearchMoreClickEvent) obj;
        // areEqual compares with equals and accepts nulls on either side. The activity is not
        // compared, since it is the same for every instance.
        return Intrinsics.areEqual(this.recipeSearchContext, feedSeasonalIngredientsIngredientSearchMoreClickEvent.recipeSearchContext) && Intrinsics.areEqual(this.seasonalIngredientContext, feedSeasonalIngredientsIngredientSearchMoreClickEvent.seasonalIngredientContext) && Intrinsics.areEqual(this.screenContext, feedSeasonalIngredientsIngredientSearchMoreClickEvent.screenContext);
    }

    public int hashCode() {
        // Combines the three context hashes with multiplier 31. For example, hashes 1, 2 and 3
        // give (1*31+2)*31+3 = 1026, and int overflow simply wraps. Each field's hashCode is
        // called directly, so all three must be non-null here.
        return (((this.recipeSearchContext.hashCode() * 31) + this.seasonalIngredientContext.hashCode()) * 31) + this.screenContext.hashCode();
    }

    public String toString() {
        return "FeedSeasonalIngredientsIngredientSearchMoreClickEvent(recipeSearchContext=" + this.recipeSearchContext + ", seasonalIngredientContext=" + this.seasonalIngredientContext + ", screenContext=" + this.screenContext + ')';
    }
}
