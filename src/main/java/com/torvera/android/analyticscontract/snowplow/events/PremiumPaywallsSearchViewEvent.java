/*
 * Screen-view event with one required ScreenContext and a fixed activity name. Through its
 * JsonClass annotation, Moshi serializes it with a JsonAdapter named after the class, and the
 * constructor supplies the activity. Equality, hashing and toString use screenContext alone.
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
public final class PremiumPaywallsSearchViewEvent implements ScreenEvent {
  private final ScreenContext screenContext;

  /**
   * The value is the same for every instance, so it has no part in equals or hashCode.
   */
  private final TorveraActivity activity;

  public PremiumPaywallsSearchViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
    // A null context throws NullPointerException here, which keeps hashCode and getContexts free
    // of null checks.
    Intrinsics.checkNotNullParameter(screenContext, "screenContext");
    this.screenContext = screenContext;
    this.activity = new TorveraActivity("premium.paywalls.search.view");
  }

  @Override
  public List<SnowplowContext> getContexts() {
    // Returns a new one-element list each call, with the screen context as the only context for
    // this event.
    return CollectionsKt.listOf(this.screenContext);
  }

  @Override
  public TorveraActivity getActivity() {
    return this.activity;
  }

  /**
   * Creates a new event with the given context. The constructor rebuilds the activity for it.
   */
  public final PremiumPaywallsSearchViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
    Intrinsics.checkNotNullParameter(screenContext, "screenContext");
    return new PremiumPaywallsSearchViewEvent(screenContext);
  }

  public final ScreenContext getScreenContext() {
    return this.screenContext;
  }

  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PremiumPaywallsSearchViewEvent)) {
      return false;
    }
    PremiumPaywallsSearchViewEvent premiumPaywallsSearchViewEvent = (PremiumPaywallsSearchViewEvent)other;
    if (!Intrinsics.areEqual(this.screenContext, premiumPaywallsSearchViewEvent.screenContext)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Consistent with equals, which compares only screenContext.
    return this.screenContext.hashCode();
  }

  public String toString() {
    return "PremiumPaywallsSearchViewEvent(screenContext=" + this.screenContext + ')';
  }
}
