/*
 * Defines the screen-view analytics event for the recipe paywall, carrying a recipe context, a
 * screen context and a fixed activity name. Callers that use it as a ScreenEvent receive both
 * contexts from getContexts and the activity from getActivity. Moshi maps only the two constructor
 * properties, recipe_context and screen_context. The activity is recreated by every constructor
 * call, so copies and deserialized instances share the same name. Equality, hashing and the string
 * form depend on the two contexts alone.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PremiumPaywallsRecipeViewEvent implements ScreenEvent {
    private final RecipeContext recipeContext;
    private final ScreenContext screenContext;
    /**
     * This is not a constructor parameter, so it never appears in JSON, and it is always
     * premium.paywalls.recipe.view.
     */
    private final TorveraActivity torveraActivity;

    public PremiumPaywallsRecipeViewEvent(@Json(name = "recipe_context") RecipeContext recipeContext,
            @Json(name = "screen_context") ScreenContext screenContext) {
        // Both contexts must be non-null, and the recipe context is checked first.
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.recipeContext = recipeContext;
        this.screenContext = screenContext;
        torveraActivity = new TorveraActivity("premium.paywalls.recipe.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The order is fixed, with the recipe context first and the screen context second.
        return CollectionsKt.listOf(new SnowplowContext[]{recipeContext, screenContext});
    }

    @Override
    public TorveraActivity getActivity() {
        return torveraActivity;
    }

    /**
     * Both values are required, with no defaults, so this works exactly like the constructor.
     */
    public final PremiumPaywallsRecipeViewEvent copy(@Json(name = "recipe_context") RecipeContext recipeContext,
            @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(recipeContext, "recipeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new PremiumPaywallsRecipeViewEvent(recipeContext, screenContext);
    }

    public final RecipeContext getRecipeContext() {
        return recipeContext;
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PremiumPaywallsRecipeViewEvent)) {
            return false;
        }
        PremiumPaywallsRecipeViewEvent event = (PremiumPaywallsRecipeViewEvent) o;
        // The activity is not compared, which is consistent because it is identical in every
        // instance.
        if (!Intrinsics.areEqual(recipeContext, event.recipeContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The two hashes are combined as 31*recipe + screen, so hashes 3 and 4 give 97; the
        // activity is left out, as in equals.
        return recipeContext.hashCode() * 31 + screenContext.hashCode();
    }

    @Override
    public String toString() {
        RecipeContext recipeContext = this.recipeContext;
        ScreenContext screenContext = this.screenContext;
        return "PremiumPaywallsRecipeViewEvent(recipeContext=" + recipeContext + ", screenContext=" + screenContext + ")";
    }
}
