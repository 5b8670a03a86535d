/*
 * Moshi adapter for CheckBookmarksDto. Reading collects the "id" and "recipe_id" keys, in any
 * order, into locals, then builds the DTO once the object closes and both are present. Writing
 * emits them in the fixed order id, then recipe_id. One String adapter from Moshi serves both
 * keys, since both properties are plain strings.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CheckBookmarksDtoJsonAdapter extends JsonAdapter<CheckBookmarksDto> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;

   public CheckBookmarksDtoJsonAdapter(Moshi moshi) {
      Intrinsics.checkParameterIsNotNull(moshi, "moshi");
      // Index 0 matches "id" and index 1 matches "recipe_id"; the switch below relies on this
      // order.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"id", "recipe_id"});
      Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"id\", \"recipe_id\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…ections.emptySet(), \"id\")");
      this.stringAdapter = adapter;
   }

   @Override
   public CheckBookmarksDto fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkParameterIsNotNull(reader, "reader");
      // id is held as Object but only ever receives a String, which is why the cast at
      // construction holds.
      Object id = null;
      String recipeId = (String)null;
      reader.beginObject();

      // Key order in the input does not matter: unknown keys are skipped, and a repeated key keeps
      // its last value. For {"recipe_id":"r1","id":"b7","x":true}, both locals are set and x is
      // skipped.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            String idValue = this.stringAdapter.fromJson(reader);
            if(idValue != null) {
               id = idValue;
            } else {
               throw new JsonDataException("Non-null value \'id\' was null at " + reader.getPath());
            }
            break;
         case 1:
            String recipeIdValue = this.stringAdapter.fromJson(reader);
            if(recipeIdValue != null) {
               recipeId = recipeIdValue;
            } else {
               // Messages name the property recipeId rather than the JSON key recipe_id.
               throw new JsonDataException("Non-null value \'recipeId\' was null at " + reader.getPath());
            }
         }
      }

      reader.endObject();
      // id is checked before recipeId, so an object lacking both reports only the missing id.
      if(id == null) {
         throw new JsonDataException("Required property \'id\' missing at " + reader.getPath());
      } else if(recipeId == null) {
         throw new JsonDataException("Required property \'recipeId\' missing at " + reader.getPath());
      } else {
         return new CheckBookmarksDto((String)id, recipeId);
      }
   }

   @Override
   public void toJson(JsonWriter writer, CheckBookmarksDto value) throws IOException {
      boolean valuePresent = true;
      Intrinsics.checkParameterIsNotNull(writer, "writer");
      // Null input throws NullPointerException; wrapping the adapter with nullSafe() is needed to
      // write JSON null.
      if(value == null) {
         valuePresent = false;
      }

      if(!valuePresent) {
         String message = "value was null! Wrap in .nullSafe() to write nullable values.";
         throw new NullPointerException(message.toString());
      } else {
         writer.beginObject();
         writer.name("id");
         this.stringAdapter.toJson(writer, value.getId());
         writer.name("recipe_id");
         this.stringAdapter.toJson(writer, value.getRecipeId());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(CheckBookmarksDto)";
   }
}
