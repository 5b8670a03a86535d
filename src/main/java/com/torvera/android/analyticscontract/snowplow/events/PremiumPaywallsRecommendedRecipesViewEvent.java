/*
 * Screen-view event holding one required ScreenContext and a fixed activity name. Through its
 * JsonClass annotation, Moshi serializes it with
 * PremiumPaywallsRecommendedRecipesViewEventJsonAdapter, which reads and writes only
 * screen_context. The constructor rebuilds the activity each time, so it never comes from JSON.
 * Equality, hashing and toString depend on screenContext alone.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import analytics.ScreenEvent;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(
    generateAdapter = true
)
public final class PremiumPaywallsRecommendedRecipesViewEvent implements ScreenEvent {
  private final ScreenContext screenContext;

  /**
   * Every instance of this class gets the same label, so it plays no part in equals or hashCode.
   */
  private final TorveraActivity activity;

  public PremiumPaywallsRecommendedRecipesViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
    // A null context fails here with NullPointerException, so every built event has a non-null
    // screenContext.
    Intrinsics.checkNotNullParameter(screenContext, "screenContext");
    this.screenContext = screenContext;
    this.activity = new TorveraActivity("premium.paywalls.recommended_recipes.view");
  }

  @Override
  public List<SnowplowContext> getContexts() {
    // The screen context is the only context attached. It is returned as a one-element list, built
    // anew on each call.
    return CollectionsKt.listOf(this.screenContext);
  }

  @Override
  public TorveraActivity getActivity() {
    return this.activity;
  }

  /**
   * Returns a new event instead of changing this one. The constructor recreates the activity for
   * it.
   */
  public final PremiumPaywallsRecommendedRecipesViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
    Intrinsics.checkNotNullParameter(screenContext, "screenContext");
    return new PremiumPaywallsRecommendedRecipesViewEvent(screenContext);
  }

  public final ScreenContext getScreenContext() {
    return this.screenContext;
  }

  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PremiumPaywallsRecommendedRecipesViewEvent)) {
      return false;
    }
    PremiumPaywallsRecommendedRecipesViewEvent premiumPaywallsRecommendedRecipesViewEvent = (PremiumPaywallsRecommendedRecipesViewEvent)other;
    if (!Intrinsics.areEqual(this.screenContext, premiumPaywallsRecommendedRecipesViewEvent.screenContext)) {
      return false;
    }
    return true;
  }

  /**
   * Consistent with equals, which compares only screenContext, so equal events always hash alike.
   */
  public int hashCode() {
    return this.screenContext.hashCode();
  }

  public String toString() {
    return "PremiumPaywallsRecommendedRecipesViewEvent(screenContext=" + this.screenContext + ')';
  }
}
