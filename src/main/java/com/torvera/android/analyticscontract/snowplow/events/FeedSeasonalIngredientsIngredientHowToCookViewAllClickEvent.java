/*
 * Holds one analytics screen event whose activity name is always
 * feed.seasonal_ingredients.ingredient.how_to_cook.view_all.click, carrying a recipe search
 * context, a seasonal ingredient context and a screen context. All three are required and checked
 * for null on construction. getContexts exposes them as SnowplowContext entries, and getActivity
 * returns the shared activity. The @Json names give the JSON keys for each constructor parameter.
 * Value equality, hashing, toString and copy all work on the three contexts alone.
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
public final class FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent implements ScreenEvent {
    /**
     * Created per instance with the same name every time. It is outside the constructor, so JSON
     * never carries it.
     */
    private final TorveraActivity torveraActivity = new TorveraActivity("feed.seasonal_ingredients.ingredient.how_to_cook.view_all.click");
    private final RecipeSearchContext recipeSearchContext;
    private final ScreenContext screenContext;
    private final SeasonalIngredientContext seasonalIngredientContext;

    /**
     * Rejects null for any context. This lets hashCode call the fields' hashCode directly and
     * keeps null out of getContexts.
     */
    public FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent(@Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "seasonal_ingredient_context") SeasonalIngredientContext seasonalIngredientContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(seasonalIngredientContext, "seasonalIngredientContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeSearchContext = recipeSearchContext;
        this.seasonalIngredientContext = seasonalIngredientContext;
        this.screenContext = screenContext;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // Always three entries, in the order recipe search, seasonal ingredient, screen, and none
        // of them null.
        return CollectionsKt.listOf(new SnowplowContext[]{this.recipeSearchContext, this.seasonalIngredientContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * There are no defaults: a copy must name all three contexts, and the constructor checks them
     * again.
     */
    public final FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent copy(@Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "seasonal_ingredient_context") SeasonalIngredientContext seasonalIngredientContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(seasonalIngredientContext, "seasonalIngredientContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent(recipeSearchContext, seasonalIngredientContext, screenContext);
    }

    public final RecipeSearchContext getRecipeSearchContext() {
        return this.recipeSearchContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent)) {
            return false;
        }
        FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent event = (FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent) other;
        // The activity is left out of the comparison because every instance of this class has the
        // same one. Two events are equal exactly when all three contexts are equal.
        return Intrinsics.areEqual(this.recipeSearchContext, event.recipeSearchContext)
                && Intrinsics.areEqual(this.seasonalIngredientContext, event.seasonalIngredientContext)
                && Intrinsics.areEqual(this.screenContext, event.screenContext);
    }

    public final SeasonalIngredientContext getSeasonalIngredientContext() {
        return this.seasonalIngredientContext;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals with a multiplier of 31. Hashes 4, 5 and 6 give
        // (4*31+5)*31+6 = 4005, and overflow wraps silently.
        return (((this.recipeSearchContext.hashCode() * 31) + this.seasonalIngredientContext.hashCode()) * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "FeedSeasonalIngredientsIngredientHowToCookViewAllClickEvent(recipeSearchContext=" + this.recipeSearchContext + ", seasonalIngredientContext=" + this.seasonalIngredientContext + ", screenContext=" + this.screenContext + ")";
    }
}
