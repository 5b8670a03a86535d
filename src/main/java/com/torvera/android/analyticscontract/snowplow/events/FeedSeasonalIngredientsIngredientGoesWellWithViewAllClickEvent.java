/*
 * Holds one analytics screen event whose activity name is always
 * feed.seasonal_ingredients.ingredient.goes_well_with.view_all.click, together with a recipe
 * search context, a seasonal ingredient context and a screen context. The constructor rejects null
 * for each context, so every instance carries all three. getContexts hands them over as
 * SnowplowContext entries, and getActivity supplies the fixed activity. The @Json names fix the
 * JSON keys used for each constructor parameter. equals, hashCode, toString and copy treat the
 * three contexts as the whole value.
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
public final class FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent implements ScreenEvent {
    /**
     * Every instance gets the same activity. It is not a constructor parameter, so the JSON
     * adapter neither reads nor writes it.
     */
    private final TorveraActivity torveraActivity = new TorveraActivity("feed.seasonal_ingredients.ingredient.goes_well_with.view_all.click");
    private final RecipeSearchContext recipeSearchContext;
    private final ScreenContext screenContext;
    private final SeasonalIngredientContext seasonalIngredientContext;

    /**
     * Throws as soon as any argument is null. The direct hashCode calls and the contents of
     * getContexts below rely on all three fields being non-null.
     */
    public FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent(@Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "seasonal_ingredient_context") SeasonalIngredientContext seasonalIngredientContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(seasonalIngredientContext, "seasonalIngredientContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeSearchContext = recipeSearchContext;
        this.seasonalIngredientContext = seasonalIngredientContext;
        this.screenContext = screenContext;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The order is recipe search, then seasonal ingredient, then screen. Because the
        // constructor checks every field, the list never contains null.
        return CollectionsKt.listOf(new SnowplowContext[]{this.recipeSearchContext, this.seasonalIngredientContext, this.screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    /**
     * All three contexts are required and none has a default. A copy that changes one context must
     * still pass the other two, and it goes through the same null checks as the constructor.
     */
    public final FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent copy(@Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "seasonal_ingredient_context") SeasonalIngredientContext seasonalIngredientContext, @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeSearchContext, "recipeSearchContext");
        Intrinsics.checkNotNullParameter(seasonalIngredientContext, "seasonalIngredientContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent(recipeSearchContext, seasonalIngredientContext, screenContext);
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
        if (!(other instanceof FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent)) {
            return false;
        }
        FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent event = (FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent) other;
        // Only the three contexts are compared. The activity is identical for every instance of
        // this class, so leaving it out changes no result.
        return Intrinsics.areEqual(this.recipeSearchContext, event.recipeSearchContext)
                && Intrinsics.areEqual(this.seasonalIngredientContext, event.seasonalIngredientContext)
                && Intrinsics.areEqual(this.screenContext, event.screenContext);
    }

    public final SeasonalIngredientContext getSeasonalIngredientContext() {
        return this.seasonalIngredientContext;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes in the same order that equals compares them. For context
        // hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026. Large values wrap around silently
        // in int arithmetic.
        return (((this.recipeSearchContext.hashCode() * 31) + this.seasonalIngredientContext.hashCode()) * 31) + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "FeedSeasonalIngredientsIngredientGoesWellWithViewAllClickEvent(recipeSearchContext=" + this.recipeSearchContext + ", seasonalIngredientContext=" + this.seasonalIngredientContext + ", screenContext=" + this.screenContext + ")";
    }
}
