/*
 * Screen-view event with one required ScreenContext and a fixed activity name. Through its
 * JsonClass annotation, Moshi serializes it with PremiumPaywallsSaveLimitViewEventJsonAdapter,
 * which reads and writes only screen_context. The constructor always assigns the activity, so it
 * never travels in JSON. Equality, hashing and toString depend on screenContext alone.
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
public final class PremiumPaywallsSaveLimitViewEvent implements ScreenEvent {
  private final ScreenContext screenContext;

  /**
   * The value is the same for every instance, so it is not compared in equals or hashed.
   */
  private final TorveraActivity activity;

  public PremiumPaywallsSaveLimitViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
    // A null context fails here with NullPointerException, so every later use of screenContext can
    // assume it is set.
    Intrinsics.checkNotNullParameter(screenContext, "screenContext");
    this.screenContext = screenContext;
    this.activity = new TorveraActivity("premium.paywalls.save_limit.view");
  }

  @Override
  public List<SnowplowContext> getContexts() {
    // The screen context is the only context sent with this event, returned as a new one-element
    // list each time.
    return CollectionsKt.listOf(this.screenContext);
  }

  @Override
  public TorveraActivity getActivity() {
    return this.activity;
  }

  /**
   * Builds a new event with the given context. The activity is recreated by the constructor, not
   * copied.
   */
  public final PremiumPaywallsSaveLimitViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
    Intrinsics.checkNotNullParameter(screenContext, "screenContext");
    return new PremiumPaywallsSaveLimitViewEvent(screenContext);
  }

  public final ScreenContext getScreenContext() {
    return this.screenContext;
  }

  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PremiumPaywallsSaveLimitViewEvent)) {
      return false;
    }
    PremiumPaywallsSaveLimitViewEvent premiumPaywallsSaveLimitViewEvent = (PremiumPaywallsSaveLimitViewEvent)other;
    if (!Intrinsics.areEqual(this.screenContext, premiumPaywallsSaveLimitViewEvent.screenContext)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Consistent with equals, since both use only screenContext.
    return this.screenContext.hashCode();
  }

  public String toString() {
    return "PremiumPaywallsSaveLimitViewEvent(screenContext=" + this.screenContext + ')';
  }
}
