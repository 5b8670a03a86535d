/*
 * Reads and writes TrendingKeywordsResultExtraDTO as a JSON object with a single required "title"
 * string. The constructor resolves a String adapter from Moshi. fromJson scans every key, keeps
 * only "title", and fails if that value is null or absent. toJson writes the one field back inside
 * an object.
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

public final class TrendingKeywordsResultExtraDTOJsonAdapter extends JsonAdapter<TrendingKeywordsResultExtraDTO> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;

   public TrendingKeywordsResultExtraDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index 0 of this table must match case 0 in fromJson.
      JsonReader.Options options = JsonReader.Options.of("title");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"title\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
      // Cached so each parse reuses the same String adapter instead of asking Moshi again.
      this.stringAdapter = adapter;
   }

   @Override
   public TrendingKeywordsResultExtraDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Null here means "title not read yet"; the check after endObject turns it into a
      // missing-property error.
      String title = null;

      // Runs at most once, because the code after the inner loop always returns or throws.
      while (true) {
         while (reader.hasNext()) {
            // Keys other than "title" come back as -1 and are skipped with their values, so
            // {"title":"x","foo":1} still yields a DTO titled "x". If "title" appears twice, the
            // later value wins.
            switch (reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  title = this.stringAdapter.fromJson(reader);
                  // A JSON null for title fails immediately with an unexpected-null error instead
                  // of reaching the missing-property check.
                  if (title == null) {
                     JsonDataException e = Util.unexpectedNull("title", "title", reader);
                     Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"title\", …tle\",\n            reader)");
                     throw e;
                  }
                  break;
            }
         }

         reader.endObject();
         // For an empty object {} the loop never runs, title stays null, and this throws.
         if (title == null) {
            JsonDataException e = Util.missingProperty("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"title\", \"title\", reader)");
            throw e;
         } else {
            return new TrendingKeywordsResultExtraDTO(title);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, TrendingKeywordsResultExtraDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null values are refused; wrap the adapter with nullSafe() to write JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("title");
         this.stringAdapter.toJson(writer, value_.getTitle());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 52 = 21 for "GeneratedJsonAdapter(" + 30 for the class name + 1 for ")".
      StringBuilder builder = (new StringBuilder(52)).append("GeneratedJsonAdapter(").append("TrendingKeywordsResultExtraDTO");
      String s = builder.append(')').toString();
      Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).…builderAction).toString()");
      return s;
   }
}
