/*
 * Pairs a seasonal ingredient context and a screen context into one ScreenEvent whose activity
 * name never varies. The constructor rejects either context when it is null and creates the
 * activity. getContexts hands the two contexts to the caller, with the ingredient context first.
 * copy, equals, hashCode and toString depend only on the two contexts, since the activity name is
 * the same for every instance.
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

/**
 * Event tracked with the "feed.seasonal_ingredients.ingredient.click" activity.
 */
@JsonClass(generateAdapter = true)
public final class FeedSeasonalIngredientsIngredientClickEvent implements ScreenEvent {

    /**
     * getContexts lists this context first, and hashCode multiplies its hash by 31.
     */
    private final SeasonalIngredientContext seasonalIngredientContext;

    private final ScreenContext screenContext;

    private final TorveraActivity activity;

    public FeedSeasonalIngredientsIngredientClickEvent(@Json(name = "seasonal_ingredient_context") SeasonalIngredientContext seasonalIngredientContext,
                                                       @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(seasonalIngredientContext, "seasonalIngredientContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.seasonalIngredientContext = seasonalIngredientContext;
        this.screenContext = screenContext;
        // Created for each instance from a constant name, so it cannot differ between two events
        // of this type and is never a constructor argument.
        this.activity = new TorveraActivity("feed.seasonal_ingredients.ingredient.click");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        return CollectionsKt.listOf(this.seasonalIngredientContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Both contexts must be passed, and nothing is carried over from this instance. The
     * constructor call checks both for null again.
     */
    public final FeedSeasonalIngredientsIngredientClickEvent copy(@Json(name = "seasonal_ingredient_context") SeasonalIngredientContext seasonalIngredientContext,
                                                                  @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(seasonalIngredientContext, "seasonalIngredientContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new FeedSeasonalIngredientsIngredientClickEvent(seasonalIngredientContext, screenContext);
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public final SeasonalIngredientContext getSeasonalIngredientContext() {
        return this.seasonalIngredientContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedSeasonalIngredientsIngredientClickEvent)) {
            return false;
        }
        FeedSeasonalIngredientsIngredientClickEvent event = (FeedSeasonalIngredientsIngredientClickEvent) o;
        // The ingredient context is compared first; a mismatch there returns false without
        // comparing the screen contexts.
        if (!Intrinsics.areEqual(this.seasonalIngredientContext, event.seasonalIngredientContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, an ingredient hash of 10 and a screen hash of 3 give 10 * 31 + 3 = 313.
        // Swapping the two contexts would generally give a different hash, so the order counts.
        return this.seasonalIngredientContext.hashCode() * 31 + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "FeedSeasonalIngredientsIngredientClickEvent(seasonalIngredientContext=" + this.seasonalIngredientContext
                + ", screenContext=" + this.screenContext + ")";
    }
}
