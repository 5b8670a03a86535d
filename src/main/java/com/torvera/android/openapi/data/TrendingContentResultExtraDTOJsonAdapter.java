/*
 * Converts TrendingContentResultExtraDTO to and from JSON objects with the keys total_count, links
 * and screen_title. The constructor gets an int adapter, a links adapter and a String adapter from
 * Moshi for reuse. fromJson fills three local slots as the keys arrive in any order. It rejects a
 * JSON null for the two required fields and lets screen_title be null or absent, then checks that
 * total_count and links are present before building the DTO. toJson writes all three keys in a
 * fixed order and refuses a null DTO.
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

public final class TrendingContentResultExtraDTOJsonAdapter extends JsonAdapter<TrendingContentResultExtraDTO> {
   private final JsonReader.Options options;
   /**
    * Adapter for the primitive int type, read back as a boxed Integer so the fromJson loop can
    * test it for null.
    */
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<OffsetPaginationLinksDTO> offsetPaginationLinksDTOAdapter;
   /**
    * Used only for screen_title, the one field allowed to be null.
    */
   private final JsonAdapter<String> nullableStringAdapter;

   public TrendingContentResultExtraDTOJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of(new String[]{"total_count", "links", "screen_title"});
      Intrinsics.checkNotNullExpressionValue(names, "of(\"total_count\", \"links\",\n      \"screen_title\")");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "totalCount");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class…et(),\n      \"totalCount\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(OffsetPaginationLinksDTO.class, SetsKt.emptySet(), "links");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(OffsetPagi…ava, emptySet(), \"links\")");
      this.offsetPaginationLinksDTOAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "screenTitle");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(), \"screenTitle\")");
      this.nullableStringAdapter = adapter;
   }

   @Override
   public TrendingContentResultExtraDTO fromJson(JsonReader reader) {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // totalCount is boxed here so that null can mean the key has not been seen yet; the
         // primitive field cannot express that.
         Integer totalCount = null;
         OffsetPaginationLinksDTO links = null;
         String screenTitle = null;

         while(reader.hasNext()) {
            // Indices follow the options order: 0 total_count, 1 links, 2 screen_title; -1 marks
            // an unknown name, which is skipped together with its value.
            int index = reader.selectName(this.options);
            if (index == -1) {
               reader.skipName();
               reader.skipValue();
            } else if (index != 0) {
               if (index != 1) {
                  if (index == 2) {
                     // No null check: an explicit JSON null stores null, and a repeated
                     // screen_title whose later value is null resets an earlier string to null.
                     screenTitle = this.nullableStringAdapter.fromJson(reader);
                  }
               } else {
                  links = this.offsetPaginationLinksDTOAdapter.fromJson(reader);
                  if (links == null) {
                     JsonDataException exception = Util.unexpectedNull("links", "links", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"links\", \"links\", reader)");
                     throw exception;
                  }
               }
            } else {
               totalCount = this.intAdapter.fromJson(reader);
               if (totalCount == null) {
                  // The error carries both the property name totalCount and the JSON key
                  // total_count.
                  JsonDataException exception = Util.unexpectedNull("totalCount", "total_count", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"totalCou…   \"total_count\", reader)");
                  throw exception;
               }
            }
         }

         reader.endObject();
         // Missing required keys are reported in the order total_count then links; an absent
         // screen_title is not an error and leaves null.
         if (totalCount == null) {
            JsonDataException exception = Util.missingProperty("totalCount", "total_count", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"totalCo…\", \"total_count\", reader)");
            throw exception;
         } else {
            // Unboxed only after the null check, so this conversion cannot fail.
            int totalCountValue = totalCount;
            if (links == null) {
               JsonDataException exception = Util.missingProperty("links", "links", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"links\", \"links\", reader)");
               throw exception;
            } else {
               return new TrendingContentResultExtraDTO(totalCountValue, links, screenTitle);
            }
         }
      } catch (Throwable thrown) {
         // Passes every failure on unchanged, checked IOException included.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, TrendingContentResultExtraDTO value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("total_count");
         // The primitive count is boxed for the Integer adapter.
         this.intAdapter.toJson(writer, value.getTotalCount());
         writer.name("links");
         this.offsetPaginationLinksDTOAdapter.toJson(writer, value.getLinks());
         writer.name("screen_title");
         this.nullableStringAdapter.toJson(writer, value.getScreenTitle());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 51 is the exact length: 21 characters of prefix, 29 of class name and 1 parenthesis.
      StringBuilder builder = new StringBuilder(51);
      builder.append("GeneratedJsonAdapter(").append("TrendingContentResultExtraDTO").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }

   // Rethrows checked exceptions from the reader without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The erased cast rethrows the same Throwable, so nothing is ever returned.
      throw (T) thrown;
   }
}
