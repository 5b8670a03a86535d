/*
 * Converts OnboardingPaywallDTO to and from JSON through Moshi's streaming reader and writer. The
 * constructor asks Moshi once for an adapter per field type and keeps it for reuse. fromJson
 * matches each key against a fixed options table and hands the value to the matching adapter. Only
 * after the object closes does it check that all seven fields arrived, then it calls the DTO
 * constructor. toJson writes the seven fields in a fixed order using the same delegates. A JSON
 * null, a missing key or a null DTO each end in an exception rather than a partial object.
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

public final class OnboardingPaywallDTOJsonAdapter extends JsonAdapter<OnboardingPaywallDTO> {
   /**
    * Built once and reused for every parse. The position of each name becomes the index selectName
    * returns, so this order must match the case numbers in fromJson.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<OnboardingPaywallDTO.PaywallType> typeAdapter;
   /**
    * One String adapter serves subtitle, title, query and preview_title, because all four share
    * the same type and none has qualifier annotations.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<List<ImageDTO>> listOfImageDTOAdapter;
   private final JsonAdapter<List<PremiumSearchPreviewDTO>> listOfPremiumSearchPreviewDTOAdapter;

   public OnboardingPaywallDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // This order fixes indices 0 to 6: type is 0, subtitle 1, and so on up to
      // premium_search_previews at 6. Reordering these names without renumbering the switch would
      // put values into the wrong fields.
      JsonReader.Options readerOptions = JsonReader.Options.of("type", "subtitle", "title", "query", "preview_title", "recipe_preview_images", "premium_search_previews");
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"type\", \"subtitle\", \"…premium_search_previews\")");
      this.options = readerOptions;
      // The empty set means no qualifier annotations. The last argument is the property name Moshi
      // uses in its error messages.
      JsonAdapter adapter = moshi.adapter(OnboardingPaywallDTO.PaywallType.class, SetsKt.emptySet(), "type");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Onboarding…java, emptySet(), \"type\")");
      this.typeAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "subtitle");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…ySet(),\n      \"subtitle\")");
      this.stringAdapter = adapter;
      // Types.newParameterizedType keeps the element type, so Moshi returns a list adapter that
      // decodes each element as an ImageDTO.
      adapter = moshi.adapter(Types.newParameterizedType(List.class, ImageDTO.class), SetsKt.emptySet(), "recipePreviewImages");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…   \"recipePreviewImages\")");
      this.listOfImageDTOAdapter = adapter;
      adapter = moshi.adapter(Types.newParameterizedType(List.class, PremiumSearchPreviewDTO.class), SetsKt.emptySet(), "premiumSearchPreviews");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP… \"premiumSearchPreviews\")");
      this.listOfPremiumSearchPreviewDTOAdapter = adapter;
   }

   @Override
   public OnboardingPaywallDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Each slot starts as null, and null after the loop means the key never appeared. A JSON
      // null is therefore rejected as soon as it is read, which keeps "absent" and "explicitly
      // null" as separate errors.
      OnboardingPaywallDTO.PaywallType type = null;
      String subtitle = null;
      String title = null;
      String query = null;
      String previewTitle = null;
      List<ImageDTO> recipePreviewImages = null;
      List<PremiumSearchPreviewDTO> premiumSearchPreviews = null;

      // Keys may come in any order. If a key repeats, the later value overwrites the earlier one.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // -1 means the name is not in the table, for example an extra "id" key. Its name and its
         // whole value, including any nested objects, are skipped, so extra fields in the JSON do
         // not fail the parse.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            type = this.typeAdapter.fromJson(reader);
            // A key that is present with a JSON null value fails here. unexpectedNull builds a
            // JsonDataException naming both the Java property and the JSON key.
            if (type == null) {
               JsonDataException error = Util.unexpectedNull("type", "type", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"type\", \"type\",\n            reader)");
               throw error;
            }
            break;
         case 1:
            subtitle = this.stringAdapter.fromJson(reader);
            if (subtitle == null) {
               JsonDataException error = Util.unexpectedNull("subtitle", "subtitle", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"subtitle…      \"subtitle\", reader)");
               throw error;
            }
            break;
         case 2:
            title = this.stringAdapter.fromJson(reader);
            if (title == null) {
               JsonDataException error = Util.unexpectedNull("title", "title", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"title\", …tle\",\n            reader)");
               throw error;
            }
            break;
         case 3:
            query = this.stringAdapter.fromJson(reader);
            if (query == null) {
               JsonDataException error = Util.unexpectedNull("query", "query", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"query\", …ery\",\n            reader)");
               throw error;
            }
            break;
         case 4:
            previewTitle = this.stringAdapter.fromJson(reader);
            if (previewTitle == null) {
               // The first name is the Java property and the second is the JSON key. They differ
               // only for the snake_case fields, for example previewTitle versus preview_title.
               JsonDataException error = Util.unexpectedNull("previewTitle", "preview_title", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"previewT… \"preview_title\", reader)");
               throw error;
            }
            break;
         case 5:
            recipePreviewImages = this.listOfImageDTOAdapter.fromJson(reader);
            if (recipePreviewImages == null) {
               JsonDataException error = Util.unexpectedNull("recipePreviewImages", "recipe_preview_images", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"recipePr…_preview_images\", reader)");
               throw error;
            }
            break;
         // The last case has no break; control just leaves the switch and returns to the loop.
         case 6:
            premiumSearchPreviews = this.listOfPremiumSearchPreviewDTOAdapter.fromJson(reader);
            if (premiumSearchPreviews == null) {
               JsonDataException error = Util.unexpectedNull("premiumSearchPreviews", "premium_search_previews", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"premiumS…search_previews\", reader)");
               throw error;
            }
         }
      }

      reader.endObject();
      // Presence is checked only after the whole object has been consumed, so a key may appear
      // anywhere in it. The checks run in field order and stop at the first gap: if both title and
      // query are absent, only title is reported.
      if (type == null) {
         JsonDataException error = Util.missingProperty("type", "type", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"type\", \"type\", reader)");
         throw error;
      } else if (subtitle == null) {
         JsonDataException error = Util.missingProperty("subtitle", "subtitle", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"subtitle\", \"subtitle\", reader)");
         throw error;
      } else if (title == null) {
         JsonDataException error = Util.missingProperty("title", "title", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"title\", \"title\", reader)");
         throw error;
      } else if (query == null) {
         JsonDataException error = Util.missingProperty("query", "query", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"query\", \"query\", reader)");
         throw error;
      } else if (previewTitle == null) {
         JsonDataException error = Util.missingProperty("previewTitle", "preview_title", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"preview…tle\",\n            reader)");
         throw error;
      } else if (recipePreviewImages == null) {
         JsonDataException error = Util.missingProperty("recipePreviewImages", "recipe_preview_images", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"recipeP…_preview_images\", reader)");
         throw error;
      } else if (premiumSearchPreviews == null) {
         JsonDataException error = Util.missingProperty("premiumSearchPreviews", "premium_search_previews", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"premium…search_previews\", reader)");
         throw error;
      } else {
         // Every local is non-null at this point, so the constructor's own null checks always
         // pass.
         OnboardingPaywallDTO dto = new OnboardingPaywallDTO(type, subtitle, title, query, previewTitle, recipePreviewImages, premiumSearchPreviews);
         return dto;
      }
   }

   @Override
   public void toJson(JsonWriter writer, OnboardingPaywallDTO value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null DTO is refused here. Wrapping this adapter with nullSafe() writes JSON null
      // instead.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys are written under the same names the options table reads, and each value goes
         // through the same adapter that parses it, so fromJson can read back whatever toJson
         // writes.
         writer.beginObject();
         writer.name("type");
         this.typeAdapter.toJson(writer, value.getType());
         writer.name("subtitle");
         this.stringAdapter.toJson(writer, value.getSubtitle());
         writer.name("title");
         this.stringAdapter.toJson(writer, value.getTitle());
         writer.name("query");
         this.stringAdapter.toJson(writer, value.getQuery());
         writer.name("preview_title");
         this.stringAdapter.toJson(writer, value.getPreviewTitle());
         writer.name("recipe_preview_images");
         this.listOfImageDTOAdapter.toJson(writer, value.getRecipePreviewImages());
         writer.name("premium_search_previews");
         this.listOfPremiumSearchPreviewDTOAdapter.toJson(writer, value.getPremiumSearchPreviews());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 42 is the exact final length: 21 characters of "GeneratedJsonAdapter(", 20 of the
      // class name and 1 for the closing parenthesis, so the builder never has to grow.
      StringBuilder builder = new StringBuilder(42);
      builder.append("GeneratedJsonAdapter(");
      builder.append("OnboardingPaywallDTO");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
