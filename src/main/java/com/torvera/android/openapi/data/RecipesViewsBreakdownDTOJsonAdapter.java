/*
 * Converts RecipesViewsBreakdownDTO to and from a JSON object whose single required key "views"
 * holds string-to-integer entries. The constructor resolves a Map<String, Integer> adapter from
 * Moshi and a one-entry key table. fromJson passes the "views" value to that map adapter, skips
 * every other key, and throws JsonDataException if "views" is null or absent. toJson writes the
 * lone key back through the same map adapter.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.SetsKt;

public final class RecipesViewsBreakdownDTOJsonAdapter extends JsonAdapter<RecipesViewsBreakdownDTO> {
   private final JsonReader.Options options;
   private final JsonAdapter<Map<String, Integer>> mapOfStringIntAdapter;

   public RecipesViewsBreakdownDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"views"});
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"views\")");
      this.options = readerOptions;
      // Builds the Map<String, Integer> type at runtime because generic arguments are erased from
      // Map.class. Moshi then supplies an adapter for String keys and Integer values.
      JsonAdapter<Map<String, Integer>> adapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Integer.class), SetsKt.emptySet(), "views");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026pe), emptySet(), \"views\")");
      this.mapOfStringIntAdapter = adapter;
   }

   @Override
   public RecipesViewsBreakdownDTO fromJson(JsonReader jsonReader) throws IOException {
      Intrinsics.checkNotNullParameter(jsonReader, "reader");
      jsonReader.beginObject();
      // Stays null until "views" is read, and a JSON null is rejected on the spot, so null after
      // the loop means the key never appeared.
      Map<String, Integer> map = null;
      while (jsonReader.hasNext()) {
         // Only "views" yields index 0. Any other key yields -1 and is skipped together with its
         // value.
         int selectName = jsonReader.selectName(this.options);
         if (selectName != -1) {
            if (selectName != 0) {
                continue;
            } else {
                // Only a JSON null is rejected here. A later duplicate "views" key replaces the
                // map read earlier.
                map = this.mapOfStringIntAdapter.fromJson(jsonReader);
                if (map == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("views", "views", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"views\",\n\u2026         \"views\", reader)");
                    throw unexpectedNull;
                }
            }
         } else {
            jsonReader.skipName();
            jsonReader.skipValue();
         }
      }
      jsonReader.endObject();
      Map<String, Integer> viewsValue = map;
      // After the object closes, a still-null map means the key was absent. For example, {"other":
      // 1} ends in a missing-property error for "views".
      if (viewsValue != null) {
         return new RecipesViewsBreakdownDTO(viewsValue);
      }
      JsonDataException missingProperty = Util.missingProperty("views", "views", jsonReader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"views\", \"views\", reader)");
      throw missingProperty;
   }

   @Override
   public void toJson(JsonWriter jsonWriter, RecipesViewsBreakdownDTO recipesViewsBreakdownDTO) throws IOException {
      Intrinsics.checkNotNullParameter(jsonWriter, "writer");
      // A null DTO falls through to the NullPointerException below. Callers that need to write
      // null must use nullSafe().
      if (recipesViewsBreakdownDTO != null) {
         jsonWriter.beginObject();
         jsonWriter.name("views");
         this.mapOfStringIntAdapter.toJson(jsonWriter, recipesViewsBreakdownDTO.getViews());
         jsonWriter.endObject();
         return;
      }
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
   }

   @Override
   public String toString() {
      // Capacity 46 is the exact result length: 21 for the prefix, 24 for the class name and 1 for
      // ')'.
      StringBuilder builder = new StringBuilder(46);
      builder.append("GeneratedJsonAdapter(");
      builder.append("RecipesViewsBreakdownDTO");
      builder.append(')');
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
      return text;
   }
}
