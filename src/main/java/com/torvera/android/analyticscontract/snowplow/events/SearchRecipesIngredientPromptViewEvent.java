/*
 * Immutable analytics event for a view of the ingredient prompt, holding a suggestion list context
 * and a screen context. As a ScreenEvent it reports a constant activity name plus both contexts,
 * and its @Json names fix the JSON keys that its Moshi adapter uses. Equality, hashing, copy and
 * toString consider only the two contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListContext;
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
public final class SearchRecipesIngredientPromptViewEvent implements ScreenEvent {
   private final SearchSuggestionListContext searchSuggestionListContext;
   private final ScreenContext screenContext;
   /**
    * This value is set in the constructor rather than passed in, so it is absent from JSON and
    * from equals and hashCode. Every instance has the same activity name.
    */
   private final TorveraActivity torveraActivity;

   public SearchRecipesIngredientPromptViewEvent(@Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "screen_context") ScreenContext screenContext) {
      super();
      this.searchSuggestionListContext = searchSuggestionListContext;
      this.screenContext = screenContext;
      // mask 6: the last two parameters take their default values
      this.torveraActivity = new TorveraActivity("search.recipes.ingredient_prompt.view");
   }

   @Override
   public TorveraActivity getActivity() {
      return this.torveraActivity;
   }

   @Override
   public List<SnowplowContext> getContexts() {
      // Returns a new list on each call, with the suggestion list context first and the screen
      // context second.
      return CollectionsKt.listOf(new SnowplowContext[]{this.searchSuggestionListContext, this.screenContext});
   }

   public final SearchSuggestionListContext getSearchSuggestionListContext() {
      return this.searchSuggestionListContext;
   }

   public final ScreenContext getScreenContext() {
      return this.screenContext;
   }

   /**
    * Both arguments are required: to change one, pass the other's current getter value.
    */
   public final SearchRecipesIngredientPromptViewEvent copy(@Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "screen_context") ScreenContext screenContext) {
      return new SearchRecipesIngredientPromptViewEvent(searchSuggestionListContext, screenContext);
   }

   @Override
   public String toString() {
      return "SearchRecipesIngredientPromptViewEvent(searchSuggestionListContext=" + this.searchSuggestionListContext + ", screenContext=" + this.screenContext + ')';
   }

   @Override
   public int hashCode() {
      // Combines the two with a multiplier of 31: hash codes 1 and 2 give 1*31 + 2 = 33.
      int result = this.searchSuggestionListContext.hashCode();
      return result * 31 + this.screenContext.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SearchRecipesIngredientPromptViewEvent)) {
         return false;
      } else {
         SearchRecipesIngredientPromptViewEvent event = (SearchRecipesIngredientPromptViewEvent)other;
         // Intrinsics.areEqual returns true for two nulls and otherwise calls equals. A mismatch
         // in the suggestion list context returns before the screen contexts are compared.
         if (!Intrinsics.areEqual(this.searchSuggestionListContext, event.searchSuggestionListContext)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.screenContext, event.screenContext);
         }
      }
   }
}
