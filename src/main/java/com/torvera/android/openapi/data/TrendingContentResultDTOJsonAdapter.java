/*
 * Reads and writes TrendingContentResultDTO as a JSON object with the keys result and extra. The
 * constructor looks up delegate adapters for the item list and for TrendingContentResultExtraDTO
 * from Moshi, and later calls reuse them. fromJson collects both fields while it scans the keys in
 * any order, then requires both before it builds the DTO; toJson writes result and then extra.
 * Decoding of each list item is left to the list adapter Moshi supplies for
 * TrendingContentItemDTO.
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
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.SetsKt;

public final class TrendingContentResultDTOJsonAdapter extends JsonAdapter<TrendingContentResultDTO> {
   /**
    * Index 0 is result and index 1 is extra; selectName reports these positions.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<List<TrendingContentItemDTO>> listOfTrendingContentItemDTOAdapter;
   private final JsonAdapter<TrendingContentResultExtraDTO> trendingContentResultExtraDTOAdapter;

   public TrendingContentResultDTOJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of(new String[]{"result", "extra"});
      Intrinsics.checkNotNullExpressionValue(names, "of(\"result\", \"extra\")");
      this.options = names;
      // Built for List<TrendingContentItemDTO>, so each element passes through the adapter that
      // Moshi has registered for the interface type.
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{TrendingContentItemDTO.class}), SetsKt.emptySet(), "result");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…a), emptySet(), \"result\")");
      this.listOfTrendingContentItemDTOAdapter = adapter;
      adapter = moshi.adapter(TrendingContentResultExtraDTO.class, SetsKt.emptySet(), "extra");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(TrendingCo…ava, emptySet(), \"extra\")");
      this.trendingContentResultExtraDTOAdapter = adapter;
   }

   @Override
   public TrendingContentResultDTO fromJson(JsonReader reader) {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         List result = null;
         TrendingContentResultExtraDTO extra = null;

         while(reader.hasNext()) {
            // An unmatched name returns -1 and is not consumed, so it needs skipName before
            // skipValue.
            int index = reader.selectName(this.options);
            if (index == -1) {
               reader.skipName();
               reader.skipValue();
            } else if (index != 0) {
               if (index == 1) {
                  // A second extra key replaces the first.
                  extra = this.trendingContentResultExtraDTOAdapter.fromJson(reader);
                  if (extra == null) {
                     JsonDataException exception = Util.unexpectedNull("extra", "extra", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"extra\", \"extra\", reader)");
                     throw exception;
                  }
               }
            } else {
               result = (List)this.listOfTrendingContentItemDTOAdapter.fromJson(reader);
               // A JSON null for result fails at once; an empty array is accepted and gives an
               // empty list.
               if (result == null) {
                  JsonDataException exception = Util.unexpectedNull("result", "result", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"result\", \"result\", reader)");
                  throw exception;
               }
            }
         }

         reader.endObject();
         // Absent keys are detected only after the whole object has been read, and result is
         // reported before extra.
         if (result == null) {
            JsonDataException exception = Util.missingProperty("result", "result", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"result\", \"result\", reader)");
            throw exception;
         } else if (extra == null) {
            JsonDataException exception = Util.missingProperty("extra", "extra", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"extra\", \"extra\", reader)");
            throw exception;
         } else {
            return new TrendingContentResultDTO(result, extra);
         }
      } catch (Throwable thrown) {
         // Rethrows every failure unchanged, including IOException, which fromJson does not
         // declare.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, TrendingContentResultDTO value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null DTO throws; wrap this adapter with nullSafe() to write JSON null instead.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("result");
         this.listOfTrendingContentItemDTOAdapter.toJson(writer, value.getResult());
         writer.name("extra");
         this.trendingContentResultExtraDTOAdapter.toJson(writer, value.getExtra());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 46 is the exact length: 21 characters for the prefix, 24 for the class name and 1 for the
      // parenthesis.
      StringBuilder builder = new StringBuilder(46);
      builder.append("GeneratedJsonAdapter(").append("TrendingContentResultDTO").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }

   // Rethrows checked exceptions from the reader without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because of erasure the cast to T has no effect at run time, so the original Throwable
      // propagates and this method never returns normally.
      throw (T) thrown;
   }
}
