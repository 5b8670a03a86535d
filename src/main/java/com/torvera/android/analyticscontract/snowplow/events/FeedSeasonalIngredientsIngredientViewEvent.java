/*
 * Holds one analytics screen event made of a seasonal ingredient context and a screen context,
 * plus an activity label built from the same string for every instance. The @Json annotations give
 * the keys under which Moshi reads and writes the two contexts. The activity is not one of those
 * keys. ScreenEvent exposes the contexts as a list along with the label, while equals, hashCode,
 * copy and toString consider only the two contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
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
public final class FeedSeasonalIngredientsIngredientViewEvent implements ScreenEvent {
    /**
     * Built from a constant string, so it is the same for every instance and is left out of
     * equality, hashing, copy and toString.
     */
    private final TorveraActivity activity;
    private final ScreenContext screenContext;
    private final SeasonalIngredientContext seasonalIngredientContext;

    public FeedSeasonalIngredientsIngredientViewEvent(@Json(name = "seasonal_ingredient_context") SeasonalIngredientContext seasonalIngredientContext, @Json(name = "screen_context") ScreenContext screenContext) {
        this.seasonalIngredientContext = seasonalIngredientContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("feed.seasonal_ingredients.ingredient.view");
    }

    public final SeasonalIngredientContext getSeasonalIngredientContext() {
        return this.seasonalIngredientContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override // analytics.ScreenEvent
    public List<SnowplowContext> getContexts() {
        // Returns the contexts in the order seasonal ingredient, then screen, matching the
        // constructor arguments.
        return CollectionsKt.listOf(new SnowplowContext[]{this.seasonalIngredientContext, this.screenContext});
    }

    @Override // analytics.ScreenEvent
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public final FeedSeasonalIngredientsIngredientViewEvent copy(@Json(name = "seasonal_ingredient_context") SeasonalIngredientContext seasonalIngredientContext, @Json(name = "screen_context") ScreenContext screenContext) {
        // Returns a new instance whose activity the constructor rebuilds from the same string.
        return new FeedSeasonalIngredientsIngredientViewEvent(seasonalIngredientContext, screenContext);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedSeasonalIngredientsIngredientViewEvent)) {
            return false;
        }
        FeedSeasonalIngredientsIngredientViewEvent feedSeasonalIngredientsIngredientViewEvent = (FeedSeasonalIngredientsIngredientViewEvent) obj;
        // areEqual uses equals and accepts nulls. The activity is not compared, since it never
        // differs between instances.
        return Intrinsics.areEqual(this.seasonalIngredientContext, feedSeasonalIngredientsIngredientViewEvent.seasonalIngredientContext) && Intrinsics.areEqual(this.screenContext, feedSeasonalIngredientsIngredientViewEvent.screenContext);
    }

    public int hashCode() {
        // For example, hashes 5 and 7 give 5*31+7 = 162, and overflow wraps as int arithmetic.
        // Both fields must be non-null, because their hashCode is called directly.
        return (this.seasonalIngredientContext.hashCode() * 31) + this.screenContext.hashCode();
    }

    public String toString() {
        return "FeedSeasonalIngredientsIngredientViewEvent(seasonalIngredientContext=" + this.seasonalIngredientContext + ", screenContext=" + this.screenContext + ')';
    }
}
