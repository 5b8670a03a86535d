/*
 * Converts SearchRecipesIngredientPromptViewEvent to and from a JSON object with two required
 * keys, search_suggestion_list_context and screen_context. The constructor fixes the key table and
 * one nested adapter per context. fromJson matches keys in any order, skips unknown ones and
 * constructs the event only once the object is closed and both values were seen. toJson writes
 * both keys in a fixed order.
 */
package com.torvera.android.analyticscontract.snowplow.events;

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

public final class SearchRecipesIngredientPromptViewEventJsonAdapter extends JsonAdapter<SearchRecipesIngredientPromptViewEvent> {
   /**
    * selectName maps search_suggestion_list_context to 0 and screen_context to 1, matching the
    * case labels, and gives -1 for any other key.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<SearchSuggestionListContext> searchSuggestionListContextAdapter;
   private final JsonAdapter<ScreenContext> screenContextAdapter;

   public SearchRecipesIngredientPromptViewEventJsonAdapter(Moshi moshi) {
      super();
      JsonReader.Options options = JsonReader.Options.of("search_suggestion_list_context", "screen_context");
      this.options = options;
      // The empty annotation set asks for an unqualified adapter, and the trailing name labels
      // this property in Moshi's error messages.
      JsonAdapter adapter = moshi.adapter(SearchSuggestionListContext.class, SetsKt.emptySet(), "searchSuggestionListContext");
      this.searchSuggestionListContextAdapter = adapter;
      adapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
      this.screenContextAdapter = adapter;
   }

   @Override
   public SearchRecipesIngredientPromptViewEvent fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      SearchSuggestionListContext searchSuggestionListContext = null;
      ScreenContext screenContext = null;

      while(reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch (index) {
            case -1:
               // unknown name: skip it together with its value
               reader.skipName();
               // skipValue discards the whole value, nested structures included, so the next
               // hasNext call sees the following key.
               reader.skipValue();
               break;
            case 0:
               searchSuggestionListContext = this.searchSuggestionListContextAdapter.fromJson(reader);
               // An explicit null is rejected at once, while a duplicate key simply replaces the
               // earlier value.
               if (searchSuggestionListContext == null) {
                  JsonDataException exception = Util.unexpectedNull("searchSuggestionListContext", "search_suggestion_list_context", reader);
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
      // An absent key can only be detected once the loop ends. When both keys are missing, only
      // search_suggestion_list_context is reported.
      if (searchSuggestionListContext == null) {
         JsonDataException exception = Util.missingProperty("searchSuggestionListContext", "search_suggestion_list_context", reader);
         throw exception;
      } else if (screenContext == null) {
         JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
         throw exception;
      } else {
         return new SearchRecipesIngredientPromptViewEvent(searchSuggestionListContext, screenContext);
      }
   }

   @Override
   public void toJson(JsonWriter writer, SearchRecipesIngredientPromptViewEvent value_) throws IOException {
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      // Output lists search_suggestion_list_context before screen_context, and each value is
      // written by the same adapter that fromJson reads it with.
      writer.beginObject();
      writer.name("search_suggestion_list_context");
      this.searchSuggestionListContextAdapter.toJson(writer, value_.getSearchSuggestionListContext());
      writer.name("screen_context");
      this.screenContextAdapter.toJson(writer, value_.getScreenContext());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 60 is the exact length: 21 characters for the prefix, 38 for the class name and 1 for the
      // parenthesis.
      StringBuilder builder = new StringBuilder(60);
      builder.append("GeneratedJsonAdapter(");
      builder.append("SearchRecipesIngredientPromptViewEvent");
      builder.append(')');
      return builder.toString();
   }
}
