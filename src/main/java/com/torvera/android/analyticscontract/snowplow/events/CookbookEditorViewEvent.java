/*
 * An immutable screen event for the cookbook editor, holding a cookbook context and a screen
 * context from the caller plus an activity label fixed to "cookbook.editor.view". getContexts
 * returns both contexts as the event's attached context list, and getActivity returns the label.
 * CookbookEditorViewEventJsonAdapter reads and writes only the two contexts, so each read rebuilds
 * the label through this constructor.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CookbookContext;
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
public final class CookbookEditorViewEvent implements ScreenEvent {
   private final CookbookContext cookbookContext;
   private final ScreenContext screenContext;
   /**
    * The value is fixed for the class, so no two instances differ here; equals and hashCode
    * therefore ignore it.
    */
   private final TorveraActivity activity;

   public CookbookEditorViewEvent(@Json(name = "cookbook_context") CookbookContext cookbookContext, @Json(name = "screen_context") ScreenContext screenContext) {
      super();
      Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      this.cookbookContext = cookbookContext;
      this.screenContext = screenContext;
      this.activity = new TorveraActivity("cookbook.editor.view");
   }

   @Override
   public List<SnowplowContext> getContexts() {
      // The order is the cookbook context, then the screen context, and a new list is built on
      // each call.
      return CollectionsKt.listOf(new SnowplowContext[]{this.cookbookContext, this.screenContext});
   }

   @Override
   public TorveraActivity getActivity() {
      return this.activity;
   }

   /**
    * The new event goes through the same constructor null checks; the activity label is created
    * again, not carried over.
    */
   public final CookbookEditorViewEvent copy(@Json(name = "cookbook_context") CookbookContext cookbookContext, @Json(name = "screen_context") ScreenContext screenContext) {
      Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      return new CookbookEditorViewEvent(cookbookContext, screenContext);
   }

    public final CookbookContext getCookbookContext() {
      return this.cookbookContext;
   }

   public final ScreenContext getScreenContext() {
      return this.screenContext;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CookbookEditorViewEvent)) {
         return false;
      } else {
         CookbookEditorViewEvent event = (CookbookEditorViewEvent)other;
         if (!Intrinsics.areEqual(this.cookbookContext, event.cookbookContext)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.screenContext, event.screenContext);
         }
      }
   }

   @Override
   public int hashCode() {
      // The 31-multiplier combination covers the same two fields that equals compares, so equal
      // events hash alike; int overflow simply wraps.
      return this.cookbookContext.hashCode() * 31 + this.screenContext.hashCode();
   }

   @Override
   public String toString() {
      CookbookContext cookbookContext = this.cookbookContext;
      ScreenContext screenContext = this.screenContext;
      return "CookbookEditorViewEvent(cookbookContext=" + cookbookContext + ", screenContext=" + screenContext + ")";
   }
}
