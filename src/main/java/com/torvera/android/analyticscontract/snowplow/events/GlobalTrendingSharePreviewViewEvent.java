/*
 * Models an immutable analytics screen event with one screen context, a list of country contexts
 * and a list of ingredient contexts, all set once in the constructor. Moshi serializes it through
 * the companion adapter class that the JsonClass annotation asks for. The activity is not read
 * from JSON: every instance builds it from the fixed name "global_trending.share_preview.view".
 * getContexts merges the three context fields into the single list a ScreenEvent exposes. equals,
 * hashCode and toString look only at the three context fields and never at the activity.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.CountryContext;
import com.torvera.android.analyticscontract.snowplow.data.IngredientContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GlobalTrendingSharePreviewViewEvent implements ScreenEvent {
    private final ScreenContext screenContext;
    private final List<CountryContext> countryContexts;
    private final List<IngredientContext> ingredientContexts;
    /**
     * Not a constructor parameter, so two events with equal contexts are equal even though each
     * holds its own activity object.
     */
    private final TorveraActivity activity;

    @Override
    public List<SnowplowContext> getContexts() {
        // Builds a new list in the order screen, countries, ingredients and leaves the stored
        // lists unchanged; e.g. two countries and one ingredient give four entries, with the
        // screen context first.
        return CollectionsKt.plus(
                CollectionsKt.plus(CollectionsKt.listOf(this.screenContext), this.countryContexts),
                this.ingredientContexts);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    public GlobalTrendingSharePreviewViewEvent(@Json(name = "screen_context") ScreenContext screenContext,
            @Json(name = "country_context") List<CountryContext> countryContextsList,
            @Json(name = "ingredient_context") List<IngredientContext> ingredientContextsList) {
        this.screenContext = screenContext;
        this.countryContexts = countryContextsList;
        this.ingredientContexts = ingredientContextsList;
        this.activity = new TorveraActivity("global_trending.share_preview.view");
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    public final List<CountryContext> getCountryContexts() {
        return this.countryContexts;
    }

    public final List<IngredientContext> getIngredientContexts() {
        return this.ingredientContexts;
    }

    /**
     * All three values must be passed, including unchanged ones; the constructor rebuilds the
     * activity.
     */
    public final GlobalTrendingSharePreviewViewEvent copy(
            @Json(name = "screen_context") ScreenContext screenContext,
            @Json(name = "country_context") List<CountryContext> countryContextsList,
            @Json(name = "ingredient_context") List<IngredientContext> ingredientContextsList) {
        return new GlobalTrendingSharePreviewViewEvent(screenContext, countryContextsList,
                ingredientContextsList);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof GlobalTrendingSharePreviewViewEvent))
            return false;
        GlobalTrendingSharePreviewViewEvent globalTrendingSharePreviewViewEvent = (GlobalTrendingSharePreviewViewEvent) other;
        // Intrinsics.areEqual is a null-safe equals; the lists compare element by element through
        // List.equals, so order matters.
        if (!Intrinsics.areEqual(this.screenContext, globalTrendingSharePreviewViewEvent.screenContext))
            return false;
        if (!Intrinsics.areEqual(this.countryContexts, globalTrendingSharePreviewViewEvent.countryContexts))
            return false;
        return Intrinsics.areEqual(this.ingredientContexts, globalTrendingSharePreviewViewEvent.ingredientContexts);
    }

    @Override
    public int hashCode() {
        // Mixes the three field hashes with multiplier 31, leaving out the activity as equals
        // does; e.g. hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026. Each field is dereferenced
        // directly, so each must be non-null, which the JSON adapter enforces on read.
        return (this.screenContext.hashCode() * 31 + this.countryContexts.hashCode()) * 31
                + this.ingredientContexts.hashCode();
    }

    @Override
    public String toString() {
        // The lists are labelled with the constructor parameter names countryContextsList and
        // ingredientContextsList, not the field names.
        return new StringBuilder().append("GlobalTrendingSharePreviewViewEvent(screenContext=")
                .append(this.screenContext).append(", countryContextsList=")
                .append(this.countryContexts).append(", ingredientContextsList=")
                .append(this.ingredientContexts).append(')').toString();
    }
}
