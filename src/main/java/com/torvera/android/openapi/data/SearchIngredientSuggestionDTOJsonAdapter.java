/*
 * Converts SearchIngredientSuggestionDTO to and from a JSON object with the required string keys
 * "ingredient" and "suggestion_type". A single String adapter from Moshi serves both fields.
 * fromJson reads the keys in any order, skips unknown ones, and after the object closes throws
 * JsonDataException for whichever required key is null or absent, checking "ingredient" first.
 * toJson always writes "ingredient" and then "suggestion_type".
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class SearchIngredientSuggestionDTOJsonAdapter extends JsonAdapter<SearchIngredientSuggestionDTO> {
   private final JsonReader.Options options;
   /**
    * Shared by both fields, since both are plain strings with no qualifiers.
    */
   private final JsonAdapter<String> stringAdapter;

   public SearchIngredientSuggestionDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"ingredient", "suggestion_type"});
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"ingredient\", \"suggestion_type\")");
      this.options = readerOptions;
      // "ingredient" is only the field name Moshi uses in error messages. The same adapter
      // instance also handles "suggestion_type".
      JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "ingredient");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026et(),\n      \"ingredient\")");
      this.stringAdapter = adapter;
   }

   @Override
   public SearchIngredientSuggestionDTO fromJson(JsonReader jsonReader) throws IOException {
      Intrinsics.checkNotNullParameter(jsonReader, "reader");
      jsonReader.beginObject();
      String ingredient = null;
      String suggestionType = null;
      while (jsonReader.hasNext()) {
         // Index 0 is "ingredient" and index 1 is "suggestion_type", following the order given to
         // Options.of. -1 means any other key.
         int selectName = jsonReader.selectName(this.options);
         if (selectName != -1) {
            if (selectName != 0) {
                if (selectName != 1) {
                    continue;
                } else {
                    // A repeated key keeps the last value read. A JSON null throws immediately
                    // instead of being stored.
                    suggestionType = this.stringAdapter.fromJson(jsonReader);
                    if (suggestionType == null) {
                        // The error carries both the property name "suggestionType" and the JSON
                        // key "suggestion_type", so the message can point to the input field.
                        JsonDataException unexpectedNullSuggestionType = Util.unexpectedNull("suggestionType", "suggestion_type", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNullSuggestionType, "unexpectedNull(\"suggesti\u2026suggestion_type\", reader)");
                        throw unexpectedNullSuggestionType;
                    }
                }
            } else {
                ingredient = this.stringAdapter.fromJson(jsonReader);
                if (ingredient == null) {
                    JsonDataException unexpectedNullIngredient = Util.unexpectedNull("ingredient", "ingredient", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNullIngredient, "unexpectedNull(\"ingredie\u2026    \"ingredient\", reader)");
                    throw unexpectedNullIngredient;
                }
            }
         } else {
            // Unknown keys are dropped with their whole value, including nested objects or arrays.
            jsonReader.skipName();
            jsonReader.skipValue();
         }
      }
      jsonReader.endObject();
      String ingredientValue = ingredient;
      // Runs only after endObject has consumed the closing brace. For {"suggestion_type": "x"}
      // this throws a missing-property error for "ingredient"; for {} it also reports
      // "ingredient", because that key is checked first.
      if (ingredientValue == null) {
         JsonDataException missingIngredient = Util.missingProperty("ingredient", "ingredient", jsonReader);
         Intrinsics.checkNotNullExpressionValue(missingIngredient, "missingProperty(\"ingredi\u2026t\", \"ingredient\", reader)");
         throw missingIngredient;
      }
      String suggestionTypeValue = suggestionType;
      // Reached only when "ingredient" is present, so at this point only a missing
      // "suggestion_type" can fail.
      if (suggestionTypeValue != null) {
         return new SearchIngredientSuggestionDTO(ingredientValue, suggestionTypeValue);
      }
      JsonDataException missingSuggestionType = Util.missingProperty("suggestionType", "suggestion_type", jsonReader);
      Intrinsics.checkNotNullExpressionValue(missingSuggestionType, "missingProperty(\"suggest\u2026suggestion_type\", reader)");
      throw missingSuggestionType;
   }

   @Override
   public void toJson(JsonWriter jsonWriter, SearchIngredientSuggestionDTO searchIngredientSuggestionDTO) throws IOException {
      Intrinsics.checkNotNullParameter(jsonWriter, "writer");
      // Both fields are non-null by construction, so the two names and values are written without
      // further checks.
      if (searchIngredientSuggestionDTO != null) {
         jsonWriter.beginObject();
         jsonWriter.name("ingredient");
         this.stringAdapter.toJson(jsonWriter, searchIngredientSuggestionDTO.getIngredient());
         jsonWriter.name("suggestion_type");
         this.stringAdapter.toJson(jsonWriter, searchIngredientSuggestionDTO.getSuggestionType());
         jsonWriter.endObject();
         return;
      }
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
   }

   @Override
   public String toString() {
      // Capacity 51 is the exact output length: 21 for the prefix, 29 for the class name and 1 for
      // ')'.
      StringBuilder builder = new StringBuilder(51);
      builder.append("GeneratedJsonAdapter(");
      builder.append("SearchIngredientSuggestionDTO");
      builder.append(')');
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
      return text;
   }
}
