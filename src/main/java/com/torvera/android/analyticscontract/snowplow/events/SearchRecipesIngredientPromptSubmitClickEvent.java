/*
 * Immutable analytics event for a click on the ingredient prompt's submit, carrying a suggestion
 * list context, a recipe search context and a screen context. It satisfies ScreenEvent by
 * reporting a fixed activity name and the three contexts. Its @Json names give the JSON keys that
 * its Moshi adapter reads and writes. Equality, hashing, copy and toString cover only the three
 * contexts, because the activity is set inside the constructor to the same value for every
 * instance.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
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
public final class SearchRecipesIngredientPromptSubmitClickEvent implements ScreenEvent {
   private final SearchSuggestionListContext searchSuggestionListContext;
   private final RecipeSearchContext recipeSearchContext;
   private final ScreenContext screenContext;
   /**
    * This field is not a constructor parameter, so it never appears in JSON and is left out of
    * equals and hashCode. Its name is constant, so leaving it out does not change which events
    * compare equal.
    */
   private final TorveraActivity torveraActivity;

   public SearchRecipesIngredientPromptSubmitClickEvent(@Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
      super();
      this.searchSuggestionListContext = searchSuggestionListContext;
      this.recipeSearchContext = recipeSearchContext;
      this.screenContext = screenContext;
      // mask 6: the last two parameters take their default values
      this.torveraActivity = new TorveraActivity("search.recipes.ingredient_prompt.submit.click");
   }

   @Override
   public TorveraActivity getActivity() {
      return this.torveraActivity;
   }

   @Override
   public List<SnowplowContext> getContexts() {
      // Builds a new list on each call, in a fixed order: suggestion list context, recipe search
      // context, then screen context.
      return CollectionsKt.listOf(new SnowplowContext[]{this.searchSuggestionListContext, this.recipeSearchContext, this.screenContext});
   }

   public final SearchSuggestionListContext getSearchSuggestionListContext() {
      return this.searchSuggestionListContext;
   }

   public final RecipeSearchContext getRecipeSearchContext() {
      return this.recipeSearchContext;
   }

   public final ScreenContext getScreenContext() {
      return this.screenContext;
   }

   /**
    * Every argument must be supplied because none has a default, so to keep a field unchanged,
    * pass the current value from its getter.
    */
   public final SearchRecipesIngredientPromptSubmitClickEvent copy(@Json(name = "search_suggestion_list_context") SearchSuggestionListContext searchSuggestionListContext, @Json(name = "recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name = "screen_context") ScreenContext screenContext) {
      return new SearchRecipesIngredientPromptSubmitClickEvent(searchSuggestionListContext, recipeSearchContext, screenContext);
   }

   @Override
   public String toString() {
      return "SearchRecipesIngredientPromptSubmitClickEvent(searchSuggestionListContext=" + this.searchSuggestionListContext + ", recipeSearchContext=" + this.recipeSearchContext + ", screenContext=" + this.screenContext + ')';
   }

   @Override
   public int hashCode() {
      // Uses the usual multiplier of 31: with hash codes 1, 2 and 3 the result is (1*31 + 2)*31 +
      // 3 = 1026.
      int result = this.searchSuggestionListContext.hashCode();
      result = (result * 31 + this.recipeSearchContext.hashCode()) * 31;
      return result + this.screenContext.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SearchRecipesIngredientPromptSubmitClickEvent)) {
         return false;
      } else {
         SearchRecipesIngredientPromptSubmitClickEvent event = (SearchRecipesIngredientPromptSubmitClickEvent)other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Fields are
         // compared in declaration order, and the first mismatch returns false.
         if (!Intrinsics.areEqual(this.searchSuggestionListContext, event.searchSuggestionListContext)) {
            return false;
         } else if (!Intrinsics.areEqual(this.recipeSearchContext, event.recipeSearchContext)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.screenContext, event.screenContext);
         }
      }
   }
}
