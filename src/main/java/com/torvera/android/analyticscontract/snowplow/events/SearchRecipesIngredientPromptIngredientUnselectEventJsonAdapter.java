/*
 * Converts SearchRecipesIngredientPromptIngredientUnselectEvent to and from a JSON object with two
 * required keys, search_suggestion_list_item_context and screen_context. The constructor resolves
 * one Moshi adapter per nested context and a key table once, and fromJson and toJson hand each
 * key's value to those adapters. Reading fills two locals as the keys appear, in any order, and
 * builds the event only after the object closes with both present.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListItemContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class SearchRecipesIngredientPromptIngredientUnselectEventJsonAdapter extends JsonAdapter<SearchRecipesIngredientPromptIngredientUnselectEvent> {
   /**
    * Key table in the order the switch in fromJson expects: selectName returns 0 for
    * search_suggestion_list_item_context, 1 for screen_context, and -1 for any other key.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<SearchSuggestionListItemContext> searchSuggestionListItemContextAdapter;
   private final JsonAdapter<ScreenContext> screenContextAdapter;

   public SearchRecipesIngredientPromptIngredientUnselectEventJsonAdapter(Moshi moshi) {
      super();
      JsonReader.Options options = JsonReader.Options.of("search_suggestion_list_item_context", "screen_context");
      this.options = options;
      // The empty set asks for an adapter with no qualifier annotations, and the last argument is
      // the property name Moshi puts in its error messages for this field.
      JsonAdapter adapter = moshi.adapter(SearchSuggestionListItemContext.class, SetsKt.emptySet(), "searchSuggestionListItemContext");
      this.searchSuggestionListItemContextAdapter = adapter;
      adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
      this.screenContextAdapter = adapter;
   }

   @Override
   public SearchRecipesIngredientPromptIngredientUnselectEvent fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      SearchSuggestionListItemContext searchSuggestionListItemContext = null;
      ScreenContext screenContext = null;

      while(reader.hasNext()) {
         // A key that occurs twice is read again, and its later value replaces the earlier one
         // without error.
         int index = reader.selectName(this.options);
         switch (index) {
            case -1:
               // unknown name: skip it together with its value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               searchSuggestionListItemContext = this.searchSuggestionListItemContextAdapter.fromJson(reader);
               // An explicit JSON null fails here at once, while a key that never appears is only
               // reported after the loop, by missingProperty.
               if (searchSuggestionListItemContext == null) {
                  JsonDataException exception = Util.unexpectedNull("searchSuggestionListItemContext", "search_suggestion_list_item_context", reader);
                  throw exception;
               }
               break;
            case 1:
               screenContext = this.screenContextAdapter.fromJson(reader);
               if (screenContext == null) {
                  JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                  throw exception;
               }
               break;
         }
      }

      reader.endObject();
      // The checks run in constructor order, so when both keys are absent the error names only
      // search_suggestion_list_item_context.
      if (searchSuggestionListItemContext == null) {
         JsonDataException exception = Util.missingProperty("searchSuggestionListItemContext", "search_suggestion_list_item_context", reader);
         throw exception;
      } else if (screenContext == null) {
         JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
         throw exception;
      } else {
         return new SearchRecipesIngredientPromptIngredientUnselectEvent(searchSuggestionListItemContext, screenContext);
      }
   }

   @Override
   public void toJson(JsonWriter writer, SearchRecipesIngredientPromptIngredientUnselectEvent value_) throws IOException {
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      // Keys are written in a fixed order, and each value goes through the same nested adapter
      // that fromJson reads it with, so the output uses exactly the two keys fromJson accepts.
      writer.name("search_suggestion_list_item_context");
      this.searchSuggestionListItemContextAdapter.toJson(writer, value_.getSearchSuggestionListItemContext());
      writer.name("screen_context");
      this.screenContextAdapter.toJson(writer, value_.getScreenContext());
      writer.endObject();
   }

   @Override
   public String toString() {
      // A capacity of 74 is the exact result length: 21 characters for the prefix, 52 for the
      // class name and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(74);
      builder.append("GeneratedJsonAdapter(");
      builder.append("SearchRecipesIngredientPromptIngredientUnselectEvent");
      builder.append(')');
      return builder.toString();
   }
}
