/*
 * Holds the tip editor screen event: a required screen context, an optional tip context and a
 * fixed activity built from "tip.editor.view". Unlike the details and share preview events, the
 * tip context may be null, so getContexts returns only the contexts present and equals and
 * hashCode treat null as a value. equals, hashCode, copy and toString ignore the activity, which
 * each instance builds for itself.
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
public final class TipEditorViewEvent implements ScreenEvent {
   private final TipContext tipContext;
   private final ScreenContext screenContext;
   private final TorveraActivity torveraActivity;

   /**
    * Only screenContext is checked; a null tipContext is accepted and stored as is.
    */
   public TipEditorViewEvent(@Json(name = "tip_context") TipContext tipContext, @Json(name = "screen_context") ScreenContext screenContext) {
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      this.tipContext = tipContext;
      this.screenContext = screenContext;
      this.torveraActivity = new TorveraActivity("tip.editor.view");
   }

   @Override
   public List<SnowplowContext> getContexts() {
      // listOfNotNull drops a null tip context, so the list holds one or two entries, with the tip
      // context first when present.
      return CollectionsKt.listOfNotNull(new SnowplowContext[]{this.tipContext, this.screenContext});
   }

   @Override
   public TorveraActivity getActivity() {
      return this.torveraActivity;
   }

   /**
    * Same checks as the constructor: the tip context may be null, the screen context may not.
    */
   public final TipEditorViewEvent copy(@Json(name = "tip_context") TipContext tipContext, @Json(name = "screen_context") ScreenContext screenContext) {
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      return new TipEditorViewEvent(tipContext, screenContext);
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
      } else if(!(other instanceof TipEditorViewEvent)) {
         return false;
      } else {
         TipEditorViewEvent event = (TipEditorViewEvent)other;
         // areEqual treats two null tip contexts as equal, so two events without a tip context
         // compare by screen context alone.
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
      TipContext tipContext = this.tipContext;
      int tipContextHash;
      // A null tip context counts as 0, so the result is then just the screen context's hash; with
      // tip hash 2 and screen hash 5 it is 2 * 31 + 5 = 67.
      if(tipContext == null) {
         tipContextHash = 0;
      } else {
         tipContextHash = tipContext.hashCode();
      }

      return tipContextHash * 31 + this.screenContext.hashCode();
   }

   @Override
   public String toString() {
      TipContext tipContext = this.tipContext;
      ScreenContext screenContext = this.screenContext;
      return "TipEditorViewEvent(tipContext=" + tipContext + ", screenContext=" + screenContext + ")";
   }
}
