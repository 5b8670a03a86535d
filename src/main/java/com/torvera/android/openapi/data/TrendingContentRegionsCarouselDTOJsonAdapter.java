/*
 * Converts TrendingContentRegionsCarouselDTO to and from JSON objects with the keys type, title
 * and regions. The constructor gets one delegate adapter per field type from Moshi, and every read
 * and write reuses them. fromJson walks the object key by key and fills three local slots, then
 * checks that all three are present before it builds the DTO. toJson writes the three keys in a
 * fixed order. In both directions null is refused: a JSON null value, a missing key, or a null DTO
 * passed to toJson each ends in an exception.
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

public final class TrendingContentRegionsCarouselDTOJsonAdapter extends JsonAdapter<TrendingContentRegionsCarouselDTO> {
   /**
    * The order of this name list fixes the indices that selectName returns: 0 for type, 1 for
    * title, 2 for regions.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<TrendingContentItemTypeDTO> trendingContentItemTypeDTOAdapter;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<List<TrendingRecipesRegionDTO>> listOfTrendingRecipesRegionDTOAdapter;

   public TrendingContentRegionsCarouselDTOJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of(new String[]{"type", "title", "regions"});
      Intrinsics.checkNotNullExpressionValue(names, "of(\"type\", \"title\", \"regions\")");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(TrendingContentItemTypeDTO.class, SetsKt.emptySet(), "type");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(TrendingCo…java, emptySet(), \"type\")");
      this.trendingContentItemTypeDTOAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
      this.stringAdapter = adapter;
      // Built for the parameterized type List<TrendingRecipesRegionDTO>, so each element is
      // converted by whatever adapter Moshi has for that element type.
      adapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{TrendingRecipesRegionDTO.class}), SetsKt.emptySet(), "regions");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…), emptySet(), \"regions\")");
      this.listOfTrendingRecipesRegionDTOAdapter = adapter;
   }

   @Override
   public TrendingContentRegionsCarouselDTO fromJson(JsonReader reader) {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         TrendingContentItemTypeDTO type = null;
         String title = null;
         // Each slot stays null until its key is read, which is how absent keys are detected after
         // the loop.
         List regions = null;

         while(reader.hasNext()) {
            // -1 means the name is none of the three; selectName does not consume an unmatched
            // name, so the name and its value are both skipped and unknown keys are ignored.
            int index = reader.selectName(this.options);
            if (index == -1) {
               reader.skipName();
               reader.skipValue();
            } else if (index != 0) {
               if (index != 1) {
                  if (index == 2) {
                     // A repeated key overwrites the earlier value, so the last occurrence wins.
                     regions = (List)this.listOfTrendingRecipesRegionDTOAdapter.fromJson(reader);
                     if (regions == null) {
                        // An explicit JSON null fails at once and names the field, instead of
                        // being treated like an absent key.
                        JsonDataException exception = Util.unexpectedNull("regions", "regions", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"regions\", \"regions\", reader)");
                        throw exception;
                     }
                  }
               } else {
                  title = this.stringAdapter.fromJson(reader);
                  if (title == null) {
                     JsonDataException exception = Util.unexpectedNull("title", "title", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"title\", …tle\",\n            reader)");
                     throw exception;
                  }
               }
            } else {
               type = this.trendingContentItemTypeDTOAdapter.fromJson(reader);
               if (type == null) {
                  JsonDataException exception = Util.unexpectedNull("type", "type", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\", reader)");
                  throw exception;
               }
            }
         }

         // Missing keys are checked in field order, so when both type and title are absent the
         // error names type.
         reader.endObject();
         if (type == null) {
            JsonDataException exception = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
            throw exception;
         } else if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"title\", \"title\", reader)");
            throw exception;
         } else if (regions == null) {
            JsonDataException exception = Util.missingProperty("regions", "regions", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"regions\", \"regions\", reader)");
            throw exception;
         } else {
            return new TrendingContentRegionsCarouselDTO(type, title, regions);
         }
      } catch (Throwable thrown) {
         // Any failure, including a checked IOException from the reader, leaves through here
         // unchanged, because fromJson declares no checked exception.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, TrendingContentRegionsCarouselDTO value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null DTO is refused here; callers that need a JSON null must wrap the adapter with
      // nullSafe(), as the message says.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("type");
         this.trendingContentItemTypeDTOAdapter.toJson(writer, value.getType());
         writer.name("title");
         this.stringAdapter.toJson(writer, value.getTitle());
         writer.name("regions");
         this.listOfTrendingRecipesRegionDTOAdapter.toJson(writer, value.getRegions());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 55 is the exact result length: 21 characters of prefix, 33 of class name and 1
      // closing parenthesis.
      StringBuilder builder = new StringBuilder(55);
      builder.append("GeneratedJsonAdapter(").append("TrendingContentRegionsCarouselDTO").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }

   // Rethrows checked exceptions from the reader without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original Throwable is thrown as is; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
