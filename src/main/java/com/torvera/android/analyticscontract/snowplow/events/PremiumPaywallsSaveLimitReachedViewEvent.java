/*
 * Screen-view event with one required ScreenContext and a fixed activity name. Through its
 * JsonClass annotation, Moshi serializes it with
 * PremiumPaywallsSaveLimitReachedViewEventJsonAdapter, which handles only screen_context. The
 * constructor sets the activity, so a deserialized event gets the same activity as one built in
 * code. Equality, hashing and toString use screenContext alone.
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
public final class PremiumPaywallsSaveLimitReachedViewEvent implements ScreenEvent {
  private final ScreenContext screenContext;

  /**
   * The value is fixed for the class, so it is left out of equals, hashCode and toString.
   */
  private final TorveraActivity activity;

  public PremiumPaywallsSaveLimitReachedViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
    // A null context throws NullPointerException here, which lets getContexts and hashCode rely on
    // screenContext being non-null.
    Intrinsics.checkNotNullParameter(screenContext, "screenContext");
    this.screenContext = screenContext;
    this.activity = new TorveraActivity("premium.paywalls.save_limit.reached.view");
  }

  @Override
  public List<SnowplowContext> getContexts() {
    // Gives the tracker a one-element context list containing only the screen context, built anew
    // on each call.
    return CollectionsKt.listOf(this.screenContext);
  }

  @Override
  public TorveraActivity getActivity() {
    return this.activity;
  }

  /**
   * Returns a fresh event with the given context and leaves this one unchanged. Its activity comes
   * from the constructor.
   */
  public final PremiumPaywallsSaveLimitReachedViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
    Intrinsics.checkNotNullParameter(screenContext, "screenContext");
    return new PremiumPaywallsSaveLimitReachedViewEvent(screenContext);
  }

  public final ScreenContext getScreenContext() {
    return this.screenContext;
  }

  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PremiumPaywallsSaveLimitReachedViewEvent)) {
      return false;
    }
    PremiumPaywallsSaveLimitReachedViewEvent premiumPaywallsSaveLimitReachedViewEvent = (PremiumPaywallsSaveLimitReachedViewEvent)other;
    if (!Intrinsics.areEqual(this.screenContext, premiumPaywallsSaveLimitReachedViewEvent.screenContext)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Consistent with equals: two events with equal contexts always return the same hash.
    return this.screenContext.hashCode();
  }

  public String toString() {
    return "PremiumPaywallsSaveLimitReachedViewEvent(screenContext=" + this.screenContext + ')';
  }
}
