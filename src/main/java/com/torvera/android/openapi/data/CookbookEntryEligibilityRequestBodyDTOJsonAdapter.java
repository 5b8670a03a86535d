/*
 * Maps the JSON key "recipe_id" to the recipeId property of CookbookEntryEligibilityRequestBodyDTO
 * and back. fromJson scans the object and skips every other key. It builds the DTO only if a
 * non-null integer was read. toJson writes a one-key object.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookEntryEligibilityRequestBodyDTOJsonAdapter extends JsonAdapter<CookbookEntryEligibilityRequestBodyDTO> {
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;

   public CookbookEntryEligibilityRequestBodyDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options parsedOptions = JsonReader.Options.of("recipe_id");
      Intrinsics.checkNotNullExpressionValue(parsedOptions, "of(\"recipe_id\")");
       this.options = parsedOptions;
      // "recipeId" here is the property name, while the options table and the writer use the JSON
      // key "recipe_id". Both names appear in the errors in fromJson.
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "recipeId");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026, emptySet(), \"recipeId\")");
       this.intAdapter = adapter;
   }

   @Override
   public CookbookEntryEligibilityRequestBodyDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Integer recipeId = null;

      while(reader.hasNext()) {
         int index = reader.selectName(this.options);
          // There is no default branch. With one option, selectName returns only -1 or 0, so any
          // other index would simply loop again.
          switch (index) {
              case -1:
                  reader.skipName();
                  reader.skipValue();
                  continue;
              case 0:
                  // A repeated "recipe_id" key overwrites the earlier value.
                  recipeId = this.intAdapter.fromJson(reader);
                  if (recipeId == null) {
                      // The error names both the Java property recipeId and the JSON key
                      // recipe_id, which helps match it to the payload.
                      JsonDataException exception = Util.unexpectedNull("recipeId", "recipe_id", reader);
                      Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"recipeId\u2026     \"recipe_id\", reader)");
                      throw exception;
                  }
                  continue;
          }
      }

      reader.endObject();
      // An absent key is detected only after the whole object has been read.
      if (recipeId == null) {
         JsonDataException exception = Util.missingProperty("recipeId", "recipe_id", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"recipeId\", \"recipe_id\", reader)");
         throw exception;
      } else {
          // The Integer is unboxed into the constructor's int parameter, which is safe because
          // null was excluded just above.
          return new CookbookEntryEligibilityRequestBodyDTO(recipeId);
      }
   }

   @Override
   public void toJson(JsonWriter writer, CookbookEntryEligibilityRequestBodyDTO value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("recipe_id");
         // The int from the getter is boxed to Integer for intAdapter.
         this.intAdapter.toJson(writer, value.getRecipeId());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
    // 60 is only the initial capacity of the builder, not a limit on the description.
    String description = new StringBuilder(60).append("GeneratedJsonAdapter(").append("CookbookEntryEligibilityRequestBodyDTO").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).\u2026builderAction).toString()");
      return description;
   }
}
