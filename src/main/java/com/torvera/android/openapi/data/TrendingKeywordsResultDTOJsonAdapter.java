/*
 * Maps a JSON object with "result" and "extra" keys to a TrendingKeywordsResultDTO and back. The
 * constructor asks the supplied Moshi for one adapter per field and prebuilds the key table.
 * fromJson streams the object, hands each recognised value to its field adapter, and builds the
 * DTO only after both fields have been seen. toJson writes the two fields back through the same
 * cached adapters. Reading fails with JsonDataException on a null or absent field, and writing a
 * null value throws NullPointerException, so neither direction yields a partial object.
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
import java.util.List;

import kotlin.collections.SetsKt;

public final class TrendingKeywordsResultDTOJsonAdapter extends JsonAdapter<TrendingKeywordsResultDTO> {
   /**
    * Key table for selectName: index 0 is "result" and 1 is "extra". The switch in fromJson
    * depends on this order, so reordering keys here means renumbering the cases.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<List<SearchTrendingKeywordDTO>> listOfSearchTrendingKeywordDTOAdapter;
   private final JsonAdapter<TrendingKeywordsResultExtraDTO> trendingKeywordsResultExtraDTOAdapter;

   /**
    * Resolves the nested adapters once, so every fromJson and toJson call reuses them. The empty
    * annotation set means no qualifier applies, and the last argument names the field in any
    * lookup-failure message.
    */
   public TrendingKeywordsResultDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of("result", "extra");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"result\", \"extra\")");
      this.options = options;
      // Builds the List<SearchTrendingKeywordDTO> type at runtime, because a plain List class
      // literal cannot carry its element type.
      JsonAdapter adapter = moshi.adapter(
              Types.newParameterizedType(List.class, SearchTrendingKeywordDTO.class), SetsKt.emptySet(), "result"
      );
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…a), emptySet(), \"result\")");
      this.listOfSearchTrendingKeywordDTOAdapter = adapter;
      adapter = moshi.adapter(TrendingKeywordsResultExtraDTO.class, SetsKt.emptySet(), "extra");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(TrendingKe…ava, emptySet(), \"extra\")");
      this.trendingKeywordsResultExtraDTOAdapter = adapter;
   }

   @Override
   public TrendingKeywordsResultDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Both start as null, which doubles as the "not seen yet" marker checked after endObject.
      List<SearchTrendingKeywordDTO> result = null;
      TrendingKeywordsResultExtraDTO extra = null;

      // The outer loop never repeats, because its first pass always returns or throws.
      while (true) {
         while (reader.hasNext()) {
            // selectName returns the index of a known key, or -1 for any other key. Unknown keys
            // are skipped along with their whole value, so extra server fields do not break
            // parsing. A repeated key simply overwrites the earlier value.
            switch (reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  result = this.listOfSearchTrendingKeywordDTOAdapter.fromJson(reader);
                  // An explicit null for "result" is rejected here rather than later, so the error
                  // names a null value and not a missing key.
                  if (result == null) {
                     JsonDataException resultError = Util.unexpectedNull("result", "result", reader);
                     Intrinsics.checkNotNullExpressionValue(resultError, "unexpectedNull(\"result\", \"result\", reader)");
                     throw resultError;
                  }
                  break;
               case 1:
                  extra = this.trendingKeywordsResultExtraDTOAdapter.fromJson(reader);
                  if (extra == null) {
                     JsonDataException extraError = Util.unexpectedNull("extra", "extra", reader);
                     Intrinsics.checkNotNullExpressionValue(extraError, "unexpectedNull(\"extra\", \"extra\", reader)");
                     throw extraError;
                  }
            }
         }

         // Closes the object, and the checks below then work on what was collected. For
         // {"result":[]} the loop ends with extra still null, so missingProperty for "extra" is
         // thrown.
         reader.endObject();
         // Fields are checked in order, so when both are absent the error reports "result".
         if (result == null) {
            JsonDataException e = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"result\", \"result\", reader)");
            throw e;
         } else if (extra == null) {
            JsonDataException e = Util.missingProperty("extra", "extra", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"extra\", \"extra\", reader)");
            throw e;
         } else {
            return new TrendingKeywordsResultDTO(result, extra);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, TrendingKeywordsResultDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Writing null is refused; a caller that needs JSON null output wraps this adapter with
      // nullSafe().
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys are always written as result then extra, whatever order they were read in.
         writer.beginObject();
         writer.name("result");
         this.listOfSearchTrendingKeywordDTOAdapter.toJson(writer, value_.getResult());
         writer.name("extra");
         this.trendingKeywordsResultExtraDTOAdapter.toJson(writer, value_.getExtra());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 47 is the exact length: 21 characters of "GeneratedJsonAdapter(", 25 of the class
      // name and 1 for the closing parenthesis.
      StringBuilder builder = (new StringBuilder(47)).append("GeneratedJsonAdapter(").append("TrendingKeywordsResultDTO");
      String s = builder.append(')').toString();
      Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).…builderAction).toString()");
      return s;
   }
}
