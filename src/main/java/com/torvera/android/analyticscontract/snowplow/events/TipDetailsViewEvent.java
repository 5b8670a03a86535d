/*
 * Holds one analytics screen event for a tip details screen: a required tip context, a required
 * screen context and a fixed activity built from "tip.details.view". getContexts hands both
 * contexts to the analytics side in tip-then-screen order, and getActivity returns the one
 * activity object built in the constructor on every call. equals, hashCode, copy and toString use
 * only the two contexts, never the activity.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.TipContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TipDetailsViewEvent implements ScreenEvent {
   private final TipContext tipContext;
   private final ScreenContext screenContext;
   private final TorveraActivity torveraActivity;

   /**
    * Throws at once if either context is null, so every instance holds two non-null contexts,
    * which getContexts and hashCode rely on without further checks.
    */
   public TipDetailsViewEvent(@Json(name = "tip_context") TipContext tipContext, @Json(name = "screen_context") ScreenContext screenContext) {
      Intrinsics.checkNotNullParameter(tipContext, "tipContext");
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      this.tipContext = tipContext;
      this.screenContext = screenContext;
      this.torveraActivity = new TorveraActivity("tip.details.view");
   }

   @Override
   public List<SnowplowContext> getContexts() {
      // Fixed two-element list with the tip context first; neither entry can be null because the
      // constructor checks both.
      return CollectionsKt.listOf(new SnowplowContext[]{this.tipContext, this.screenContext});
   }

   @Override
   public TorveraActivity getActivity() {
      return this.torveraActivity;
   }

   /**
    * Returns a new event rather than changing this one, with the same null checks as the
    * constructor.
    */
   public final TipDetailsViewEvent copy(@Json(name = "tip_context") TipContext tipContext, @Json(name = "screen_context") ScreenContext screenContext) {
      Intrinsics.checkNotNullParameter(tipContext, "tipContext");
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      return new TipDetailsViewEvent(tipContext, screenContext);
   }

   public final ScreenContext getScreenContext() {
      return this.screenContext;
   }

   public final TipContext getTipContext() {
      return this.tipContext;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TipDetailsViewEvent)) {
         return false;
      } else {
         TipDetailsViewEvent event = (TipDetailsViewEvent)other;
         if(!Intrinsics.areEqual(this.tipContext, event.tipContext)) {
            return false;
         } else if(!Intrinsics.areEqual(this.screenContext, event.screenContext)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: a tip hash of 2 and a screen hash of 5 give 2 * 31 + 5 = 67; int overflow simply
      // wraps.
      return this.tipContext.hashCode() * 31 + this.screenContext.hashCode();
   }

   @Override
   public String toString() {
      TipContext tipContext = this.tipContext;
      ScreenContext screenContext = this.screenContext;
      return "TipDetailsViewEvent(tipContext=" + tipContext + ", screenContext=" + screenContext + ")";
   }
}
