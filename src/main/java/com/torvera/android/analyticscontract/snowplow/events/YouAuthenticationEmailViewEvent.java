/*
 * Holds a screen event that carries only a required screen context and a fixed activity built from
 * "you.authentication.email.view". getContexts returns a one-element list with that context, and
 * equals, hashCode, copy and toString depend on it alone, never on the activity.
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

@JsonClass(generateAdapter = true)
public final class YouAuthenticationEmailViewEvent implements ScreenEvent {
   private final ScreenContext screenContext;
   private final TorveraActivity torveraActivity;

   /**
    * Rejects a null screen context at once, which hashCode and getContexts depend on.
    */
   public YouAuthenticationEmailViewEvent(@Json(name = "screen_context") ScreenContext screenContext) {
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      this.screenContext = screenContext;
      this.torveraActivity = new TorveraActivity("you.authentication.email.view");
   }

   @Override
   public List<SnowplowContext> getContexts() {
      // Exactly one element, since the constructor forbids null.
      return CollectionsKt.listOf(this.screenContext);
   }

   @Override
   public TorveraActivity getActivity() {
      return this.torveraActivity;
   }

   public final YouAuthenticationEmailViewEvent copy(@Json(name = "screen_context") ScreenContext screenContext) {
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      return new YouAuthenticationEmailViewEvent(screenContext);
   }

   public final ScreenContext getScreenContext() {
      return this.screenContext;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof YouAuthenticationEmailViewEvent)) {
         return false;
      } else {
         YouAuthenticationEmailViewEvent event = (YouAuthenticationEmailViewEvent)other;
         if(!Intrinsics.areEqual(this.screenContext, event.screenContext)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // The event's hash is the screen context's own hash, with no 31 multiplier because there is
      // only one field.
      return this.screenContext.hashCode();
   }

   @Override
   public String toString() {
      return "YouAuthenticationEmailViewEvent(screenContext=" + this.screenContext + ")";
   }
}
