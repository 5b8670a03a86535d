/*
 * Converts SearchRecipesIngredientPromptSubmitClickEvent to and from a JSON object holding three
 * required context objects under search_suggestion_list_context, recipe_search_context and
 * screen_context. The constructor resolves the nested adapters and a key table once, and every
 * read and write reuses them. fromJson accepts the keys in any order, skips unknown ones and
 * builds the event only after the object ends with all three set. toJson writes them back in a
 * fixed order.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class SearchRecipesIngredientPromptSubmitClickEventJsonAdapter extends JsonAdapter<SearchRecipesIngredientPromptSubmitClickEvent> {
   /**
    * The positions here are the case labels in fromJson: 0 for the suggestion list, 1 for recipe
    * search and 2 for screen. A key that matches none of them gives -1.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<SearchSuggestionListContext> searchSuggestionListContextAdapter;
   private final JsonAdapter<RecipeSearchContext> recipeSearchContextAdapter;
   private final JsonAdapter<ScreenContext> screenContextAdapter;

   public SearchRecipesIngredientPromptSubmitClickEventJsonAdapter(Moshi moshi) {
      super();
      JsonReader.Options options = JsonReader.Options.of("search_suggestion_list_context", "recipe_search_context", "screen_context");
      this.options = options;
      // No qualifier annotations are requested, and the property name passed last appears in
      // Moshi's error messages for this field.
      JsonAdapter adapter = moshi.adapter(SearchSuggestionListContext.class, SetsKt.emptySet(), "searchSuggestionListContext");
      this.searchSuggestionListContextAdapter = adapter;
      adapter = moshi.adapter(RecipeSearchContext.class, SetsKt.emptySet(), "recipeSearchContext");
      this.recipeSearchContextAdapter = adapter;
      adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
      this.screenContextAdapter = adapter;
   }

   @Override
   public SearchRecipesIngredientPromptSubmitClickEvent fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      SearchSuggestionListContext searchSuggestionListContext = null;
      RecipeSearchContext recipeSearchContext = null;
      ScreenContext screenContext = null;

      while(reader.hasNext()) {
         // If a key occurs twice, the second value overwrites the first without error.
         int index = reader.selectName(this.options);
         switch (index) {
            case -1:
               // unknown name: skip it together with its value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               searchSuggestionListContext = this.searchSuggestionListContextAdapter.fromJson(reader);
               // A key that is present with a JSON null fails here with unexpectedNull, unlike an
               // absent key, which fails only after the loop.
               if (searchSuggestionListContext == null) {
                  JsonDataException exception = Util.unexpectedNull("searchSuggestionListContext", "search_suggestion_list_context", reader);
                  throw exception;
               }
               break;
            case 1:
               recipeSearchContext = this.recipeSearchContextAdapter.fromJson(reader);
               if (recipeSearchContext == null) {
                  JsonDataException exception = Util.unexpectedNull("recipeSearchContext", "recipe_search_context", reader);
                  throw exception;
               }
               break;
            case 2:
               screenContext = this.screenContextAdapter.fromJson(reader);
               if (screenContext == null) {
                  JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                  throw exception;
               }
               break;
         }
      }

      reader.endObject();
      // Only the first absent key in this order is reported. For example, an object holding just
      // screen_context fails on search_suggestion_list_context.
      if (searchSuggestionListContext == null) {
         JsonDataException exception = Util.missingProperty("searchSuggestionListContext", "search_suggestion_list_context", reader);
         throw exception;
      } else if (recipeSearchContext == null) {
         JsonDataException exception = Util.missingProperty("recipeSearchContext", "recipe_search_context", reader);
         throw exception;
      } else if (screenContext == null) {
         JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
         throw exception;
      } else {
         return new SearchRecipesIngredientPromptSubmitClickEvent(searchSuggestionListContext, recipeSearchContext, screenContext);
      }
   }

   @Override
   public void toJson(JsonWriter writer, SearchRecipesIngredientPromptSubmitClickEvent value_) throws IOException {
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      // Each name call is followed by exactly one nested write, which JsonWriter needs in order to
      // pair the key with its value.
      writer.name("search_suggestion_list_context");
      this.searchSuggestionListContextAdapter.toJson(writer, value_.getSearchSuggestionListContext());
      writer.name("recipe_search_context");
      this.recipeSearchContextAdapter.toJson(writer, value_.getRecipeSearchContext());
      writer.name("screen_context");
      this.screenContextAdapter.toJson(writer, value_.getScreenContext());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 67 is the exact length: 21 characters for the prefix, 45 for the class name and 1 for the
      // parenthesis.
      StringBuilder builder = new StringBuilder(67);
      builder.append("GeneratedJsonAdapter(");
      builder.append("SearchRecipesIngredientPromptSubmitClickEvent");
      builder.append(')');
      return builder.toString();
   }
}
