/*
 * Moshi adapter that reads and writes FeedTrendingRecipesPerRegionCollectionDTO as a JSON object
 * with snake_case keys. The constructor resolves one options table and four delegate adapters.
 * fromJson fills one nullable local per field while scanning keys in any order, then, after
 * endObject, checks the required fields in a fixed order and calls the DTO constructor. toJson
 * writes all seven keys in table order. Only region_list_cta_title may be absent or null; every
 * other key must be present with a non-null value.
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

public final class FeedTrendingRecipesPerRegionCollectionDTOJsonAdapter extends JsonAdapter<FeedTrendingRecipesPerRegionCollectionDTO> {
   /**
    * Indices 0 to 6 follow the order of the keys passed to Options.of and serve as the case labels
    * in the fromJson switch.
    */
   private final JsonReader.Options options;
   /**
    * Built from Integer.TYPE, the primitive int class. fromJson still receives a boxed Integer, so
    * an absent id can be told apart from 0.
    */
   private final JsonAdapter<Integer> intAdapter;
   /**
    * One instance serves all four required string fields: type, title, subtitle and cta_title.
    */
   private final JsonAdapter<String> stringAdapter;
   /**
    * A separate instance, used only for region_list_cta_title, whose result is stored without a
    * null check.
    */
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<List<FeedTrendingRecipesPerRegionDTO>> listOfFeedTrendingRecipesPerRegionDTOAdapter;

   public FeedTrendingRecipesPerRegionCollectionDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of("id", "type", "title", "subtitle", "cta_title", "region_list_cta_title", "trending_recipes_per_region");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"type\", \"title\"\u2026ding_recipes_per_region\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "regionListCtaTitle");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026(), \"regionListCtaTitle\")");
      this.nullableStringAdapter = adapter;
      adapter = moshi.adapter(Types.newParameterizedType(List.class, FeedTrendingRecipesPerRegionDTO.class), SetsKt.emptySet(), "trendingRecipesPerRegion");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026rendingRecipesPerRegion\")");
      this.listOfFeedTrendingRecipesPerRegionDTOAdapter = adapter;
   }

   @Override
   public String toString() {
      // Capacity 63 is the exact length of the result: 21 for the prefix, 41 for the class name
      // and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(63);
      builder.append("GeneratedJsonAdapter(");
      builder.append("FeedTrendingRecipesPerRegionCollectionDTO");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   @Override
   public FeedTrendingRecipesPerRegionCollectionDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Boxed and set to null so that, after the loop, null means the key never appeared.
      Integer id = null;
      String type = null;
      String title = null;
      String subtitle = null;
      String ctaTitle = null;
      String regionListCtaTitle = null;
      List<FeedTrendingRecipesPerRegionDTO> trendingRecipesPerRegion = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Keys outside the table return -1, and both the name and its value are skipped, so extra
         // fields in the object are tolerated.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            id = this.intAdapter.fromJson(reader);
            // A present key whose value is JSON null fails at once with unexpectedNull, which
            // names both the Java field and the JSON key.
            if (id == null) {
               JsonDataException e = Util.unexpectedNull("id", "id", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
               throw e;
            }
            break;
         case 1:
            // type, title, subtitle and cta_title each reuse stringAdapter but get their own null
            // check naming that field.
            type = this.stringAdapter.fromJson(reader);
            if (type == null) {
               JsonDataException e = Util.unexpectedNull("type", "type",
               reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
               throw e;
            }
            break;
         case 2:
            title = this.stringAdapter.fromJson(reader);
            if (title == null) {
               JsonDataException e = Util.unexpectedNull("title", "title", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
               throw e;
            }
            break;
         case 3:
            subtitle = this.stringAdapter.fromJson(reader);
            if (subtitle == null) {
               JsonDataException e = Util.unexpectedNull("subtitle", "subtitle", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"subtitle\u2026      \"subtitle\", reader)");
               throw e;
            }
            break;
         case 4:
            ctaTitle = this.stringAdapter.fromJson(reader);
            if (ctaTitle == null) {
               // The error gives both names, ctaTitle and cta_title, because they differ for this
               // field.
               JsonDataException e = Util.unexpectedNull("ctaTitle", "cta_title", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"ctaTitle\u2026     \"cta_title\", reader)");
               throw e;
            }
            break;
         case 5:
            // No null check here: a JSON null and an absent key both leave regionListCtaTitle
            // null, which the DTO constructor accepts.
            regionListCtaTitle = this.nullableStringAdapter.fromJson(reader);
            break;
         case 6:
            trendingRecipesPerRegion = this.listOfFeedTrendingRecipesPerRegionDTOAdapter.fromJson(reader);
            if (trendingRecipesPerRegion == null) {
               JsonDataException e = Util.unexpectedNull("trendingRecipesPerRegion", "trending_recipes_per_region", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"trending\u2026ion\",\n            reader)");
               throw e;
            }
         }
      }

      // endObject runs before the required-field checks, so missing-property errors are raised
      // only after the whole object has been consumed.
      reader.endObject();
      // Required fields are checked in declaration order, so when several are absent the error
      // names the first; e.g. a body missing both id and title reports id.
      if (id == null) {
         JsonDataException e = Util.missingProperty("id", "id", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
         throw e;
      } else {
         // Unboxing happens only after the null check, so it cannot throw here.
         int idValue = id;
         FeedTrendingRecipesPerRegionCollectionDTO result;
         if (type == null) {
            JsonDataException e = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
         } else if (title == null) {
            JsonDataException e = Util.missingProperty("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"title\", \"title\", reader)");
            throw e;
         } else if (subtitle == null) {
            JsonDataException e = Util.missingProperty("subtitle", "subtitle", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"subtitle\", \"subtitle\", reader)");
            throw e;
         } else if (ctaTitle == null) {
            JsonDataException e = Util.missingProperty("ctaTitle", "cta_title", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"ctaTitle\", \"cta_title\", reader)");
            throw e;
         } else if (trendingRecipesPerRegion == null) {
            JsonDataException e = Util.missingProperty("trendingRecipesPerRegion", "trending_recipes_per_region", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"trendin\u2026ion\",\n            reader)");
            throw e;
         } else {
            // The DTO constructor repeats the non-null checks, and at this point they all pass.
            result = new FeedTrendingRecipesPerRegionCollectionDTO(idValue, type, title, subtitle, ctaTitle, regionListCtaTitle, trendingRecipesPerRegion);
         }

         return result;
      }
   }

   @Override
   public void toJson(JsonWriter writer, FeedTrendingRecipesPerRegionCollectionDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ != null) {
         writer.beginObject();
         writer.name("id");
         // getId returns long; the cast back to int loses nothing because the value was stored as
         // an int.
         this.intAdapter.toJson(writer, (int) value_.getId());
         writer.name("type");
         this.stringAdapter.toJson(writer, value_.getType());
         writer.name("title");
         this.stringAdapter.toJson(writer, value_.getTitle());
         writer.name("subtitle");
         this.stringAdapter.toJson(writer, value_.getSubtitle());
         writer.name("cta_title");
         this.stringAdapter.toJson(writer, value_.getCtaTitle());
         writer.name("region_list_cta_title");
         // Unlike the four string fields above, this value may be null, as both fromJson and the
         // DTO constructor allow.
         this.nullableStringAdapter.toJson(writer, value_.getRegionListCtaTitle());
         writer.name("trending_recipes_per_region");
         this.listOfFeedTrendingRecipesPerRegionDTOAdapter.toJson(writer, value_.getTrendingRecipesPerRegion());
         writer.endObject();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }
}
