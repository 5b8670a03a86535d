/*
 * Converts FeedTrendingRecipesPerCategoryDTO to and from a JSON object with the keys "category"
 * and "recipes". Each value goes to a delegate adapter that is obtained from Moshi once, in the
 * constructor. fromJson collects both values while scanning keys in any order, then checks that
 * both arrived before building the DTO. toJson writes them back in fixed order. The adapter holds
 * only the fields set in its constructor, so one instance serves repeated reads and writes.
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

public final class FeedTrendingRecipesPerCategoryDTOJsonAdapter extends JsonAdapter<FeedTrendingRecipesPerCategoryDTO> {
   /**
    * Key table for selectName: index 0 is "category" and 1 is "recipes", matching the switch cases
    * in fromJson.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<FeedTrendingRecipesCategoryDTO> feedTrendingRecipesCategoryDTOAdapter;
   private final JsonAdapter<List<TrendingRecipeDTO>> listOfTrendingRecipeDTOAdapter;

   public FeedTrendingRecipesPerCategoryDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of("category", "recipes");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"category\", \"recipes\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(FeedTrendingRecipesCategoryDTO.class, SetsKt.emptySet(), "category");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(FeedTrendi\u2026, emptySet(), \"category\")");
      this.feedTrendingRecipesCategoryDTOAdapter = adapter;
      // Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
      // List<TrendingRecipeDTO> rather than for a raw list.
      adapter = moshi.adapter(Types.newParameterizedType(List.class, TrendingRecipeDTO.class), SetsKt.emptySet(), "recipes");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026   emptySet(), \"recipes\")");
      this.listOfTrendingRecipeDTOAdapter = adapter;
   }

   @Override
   public String toString() {
      // Capacity 55 is the exact length of the result: 21 for the prefix, 33 for the class name
      // and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(55);
      builder.append("GeneratedJsonAdapter(");
      builder.append("FeedTrendingRecipesPerCategoryDTO");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   @Override
   public FeedTrendingRecipesPerCategoryDTO fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      FeedTrendingRecipesCategoryDTO category = null;
      List<TrendingRecipeDTO> recipes = null;

      while(reader.hasNext()) {
         // Unknown keys give -1 and are skipped together with their values; a repeated key
         // overwrites the value read earlier.
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            category = this.feedTrendingRecipesCategoryDTOAdapter.fromJson(reader);
            // An explicit JSON null for a required field fails here at once, with unexpectedNull,
            // which is a different error from the missing-property one raised after the loop.
            if (category == null) {
               JsonDataException e = Util.unexpectedNull("category", "category", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"category\", \"category\", reader)");
               throw e;
            }
            break;
         case 1:
            recipes = this.listOfTrendingRecipeDTOAdapter.fromJson(reader);
            if (recipes == null) {
               JsonDataException e = Util.unexpectedNull("recipes", "recipes", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"recipes\", \"recipes\", reader)");
               throw e;
            }
         }
      }

      reader.endObject();
      // A key never seen leaves its local null. category is checked first, so when both keys are
      // absent only category is reported.
      if (category == null) {
         JsonDataException e = Util.missingProperty("category", "category", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"category\", \"category\", reader)");
         throw e;
      } else if (recipes == null) {
         JsonDataException e = Util.missingProperty("recipes", "recipes", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"recipes\", \"recipes\", reader)");
         throw e;
      } else {
         return new FeedTrendingRecipesPerCategoryDTO(category, recipes);
      }
   }

   @Override
   public void toJson(JsonWriter writer, FeedTrendingRecipesPerCategoryDTO value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Keys are written in the same order as the options table, whatever order they were read in.
      if (value_ != null) {
         writer.beginObject();
         writer.name("category");
         this.feedTrendingRecipesCategoryDTOAdapter.toJson(writer, value_.getCategory());
         writer.name("recipes");
         this.listOfTrendingRecipeDTOAdapter.toJson(writer, value_.getRecipes());
         writer.endObject();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }
}
