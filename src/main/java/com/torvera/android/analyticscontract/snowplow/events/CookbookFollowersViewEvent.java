/*
 * A value object for a cookbook followers screen view. It pairs a cookbook context and a screen
 * context with an activity label fixed to "cookbook.followers.view". The ScreenEvent methods
 * expose the contexts as a list and the label as the activity. Only the two contexts take part in
 * JSON, equality, hashing and the text form, while every constructor call sets the label again.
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
public final class CookbookFollowersViewEvent implements ScreenEvent {
   private final CookbookContext cookbookContext;
   private final ScreenContext screenContext;
   private final TorveraActivity activity;

   public CookbookFollowersViewEvent(@Json(name = "cookbook_context") CookbookContext cookbookContext, @Json(name = "screen_context") ScreenContext screenContext) {
      super();
      Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      this.cookbookContext = cookbookContext;
      this.screenContext = screenContext;
      this.activity = new TorveraActivity("cookbook.followers.view");
   }

   @Override
   public List<SnowplowContext> getContexts() {
      // Returns a fresh two-element list each time: the cookbook context first, then the screen
      // context.
      return CollectionsKt.listOf(new SnowplowContext[]{this.cookbookContext, this.screenContext});
   }

   @Override
   public TorveraActivity getActivity() {
      return this.activity;
   }

   /**
    * The arguments are not optional, so both contexts must be passed even to change only one.
    */
   public final CookbookFollowersViewEvent copy(@Json(name = "cookbook_context") CookbookContext cookbookContext, @Json(name = "screen_context") ScreenContext screenContext) {
      Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
      Intrinsics.checkNotNullParameter(screenContext, "screenContext");
      return new CookbookFollowersViewEvent(cookbookContext, screenContext);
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
      } else if (!(other instanceof CookbookFollowersViewEvent)) {
         return false;
      } else {
         CookbookFollowersViewEvent event = (CookbookFollowersViewEvent)other;
         // Compares the contexts by their own equals; the activity is left out because it is the
         // same for every instance.
         if (!Intrinsics.areEqual(this.cookbookContext, event.cookbookContext)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.screenContext, event.screenContext);
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: with context hashes 2 and 5 the result is 2 * 31 + 5 = 67; large values wrap
      // around in int arithmetic.
      return this.cookbookContext.hashCode() * 31 + this.screenContext.hashCode();
   }

   @Override
   public String toString() {
      CookbookContext cookbookContext = this.cookbookContext;
      ScreenContext screenContext = this.screenContext;
      // The activity label is left out of the text form, matching equals.
      return "CookbookFollowersViewEvent(cookbookContext=" + cookbookContext + ", screenContext=" + screenContext + ")";
   }
}
