/*
 * A screen event for the cookbook hub that carries only a screen context and the fixed activity
 * label "cookbook.hub.view". getContexts wraps that one context in a list, and equality, hashing
 * and text output depend on the screen context alone.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class CookbookHubViewEvent implements ScreenEvent {
   private final ScreenContext screenContext;
   private final TorveraActivity activity;

   public CookbookHubViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
      super();
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      this.screenContext = screenContext;
      // Set again on every construction, including by copy and by JSON parsing, because the label
      // is never read from input.
      this.activity = new TorveraActivity("cookbook.hub.view");
   }

   @Override
   public List<SnowplowContext> getContexts() {
      // A single-element list; no cookbook context exists for this screen.
      return CollectionsKt.listOf(this.screenContext);
   }

   @Override
   public TorveraActivity getActivity() {
      return this.activity;
   }

   public final CookbookHubViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      return new CookbookHubViewEvent(screenContext);
   }

    public final ScreenContext getScreenContext() {
      return this.screenContext;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CookbookHubViewEvent)) {
         return false;
      } else {
         CookbookHubViewEvent event = (CookbookHubViewEvent)other;
         // Any two hub events with equal screen contexts are equal, whatever their origin.
         return Intrinsics.areEqual(this.screenContext, event.screenContext);
      }
   }

   @Override
   public int hashCode() {
      // Uses the screen context hash directly, consistent with equals.
      return this.screenContext.hashCode();
   }

   @Override
   public String toString() {
      return "CookbookHubViewEvent(screenContext=" + this.screenContext + ")";
   }
}
