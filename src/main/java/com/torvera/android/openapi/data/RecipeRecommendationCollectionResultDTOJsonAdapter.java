/*
 * Reads and writes RecipeRecommendationCollectionResultDTO as a JSON object with the keys "result"
 * and "extra". The constructor takes the Moshi instance once and fetches an adapter for each
 * nested type, along with a prepared key table. fromJson walks the object, hands each known key's
 * value to the matching nested adapter and skips unknown keys; only after the closing brace does
 * it check that both values arrived. toJson writes the same two keys, in the same order, through
 * the same nested adapters.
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

public final class RecipeRecommendationCollectionResultDTOJsonAdapter extends JsonAdapter<RecipeRecommendationCollectionResultDTO> {
   /**
    * Key table whose order fixes the indexes that selectName returns: 0 for "result" and 1 for
    * "extra".
    */
   private final JsonReader.Options options;
   private final JsonAdapter<RecipeRecommendationCollectionExtraMetadataDTO> recipeRecommendationCollectionExtraMetadataDTOAdapter;
   private final JsonAdapter<RecipeRecommendationCollectionDTO> recipeRecommendationCollectionDTOAdapter;

   public RecipeRecommendationCollectionResultDTOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options readerOptions = JsonReader.Options.of(new String[]{"result", "extra"});
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"result\", \"extra\")");
      this.options = readerOptions;
      // The empty set means no qualifier annotations apply. The last argument is the field name
      // Moshi uses in its error messages.
      JsonAdapter<RecipeRecommendationCollectionDTO> adapter = moshi.adapter(RecipeRecommendationCollectionDTO.class, SetsKt.emptySet(), "result");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(RecipeReco\u2026va, emptySet(), \"result\")");
      this.recipeRecommendationCollectionDTOAdapter = adapter;
      JsonAdapter<RecipeRecommendationCollectionExtraMetadataDTO> extraAdapter = moshi.adapter(RecipeRecommendationCollectionExtraMetadataDTO.class, SetsKt.emptySet(), "extra");
      Intrinsics.checkNotNullExpressionValue(extraAdapter, "moshi.adapter(RecipeReco\u2026ava, emptySet(), \"extra\")");
      this.recipeRecommendationCollectionExtraMetadataDTOAdapter = extraAdapter;
   }

   /**
    * The reader must be positioned at a JSON object, or beginObject throws. On success the whole
    * object is consumed.
    */
   @Override
   public RecipeRecommendationCollectionResultDTO fromJson(JsonReader jsonReader) throws IOException {
      Intrinsics.checkNotNullParameter(jsonReader, "reader");
      jsonReader.beginObject();
      // A null here means the key has not been seen yet. Because a JSON null is rejected as soon
      // as it is read, a null after the loop can only mean the key was absent.
      RecipeRecommendationCollectionDTO recipeRecommendationCollectionDTO = null;
      RecipeRecommendationCollectionExtraMetadataDTO recipeRecommendationCollectionExtraMetadataDTO = null;
      while (jsonReader.hasNext()) {
         // Yields 0 or 1 for a key in options and -1 for any other key. Unknown keys are skipped
         // together with their values, so extra fields in the input are ignored.
         int selectName = jsonReader.selectName(this.options);
         if (selectName != -1) {
            if (selectName != 0) {
                if (selectName != 1) {
                    continue;
                } else {
                    // A repeated key overwrites the earlier value, so {"extra": a, "extra": b}
                    // keeps b. A JSON null fails at once with an unexpected-null error.
                    recipeRecommendationCollectionExtraMetadataDTO = this.recipeRecommendationCollectionExtraMetadataDTOAdapter.fromJson(jsonReader);
                    if (recipeRecommendationCollectionExtraMetadataDTO == null) {
                        JsonDataException unexpectedNullExtra = Util.unexpectedNull("extra", "extra", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNullExtra, "unexpectedNull(\"extra\", \"extra\", reader)");
                        throw unexpectedNullExtra;
                    }
                }
            } else {
                recipeRecommendationCollectionDTO = this.recipeRecommendationCollectionDTOAdapter.fromJson(jsonReader);
                if (recipeRecommendationCollectionDTO == null) {
                    JsonDataException unexpectedNullResult = Util.unexpectedNull("result", "result", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNullResult, "unexpectedNull(\"result\", \"result\", reader)");
                    throw unexpectedNullResult;
                }
            }
         } else {
            jsonReader.skipName();
            jsonReader.skipValue();
         }
      }
      // The missing-field checks run after endObject, so the object is fully consumed first.
      // "result" is checked before "extra", so an empty object {} reports "result" as missing.
      jsonReader.endObject();
      RecipeRecommendationCollectionDTO resultValue = recipeRecommendationCollectionDTO;
      if (resultValue == null) {
         JsonDataException missingResult = Util.missingProperty("result", "result", jsonReader);
         Intrinsics.checkNotNullExpressionValue(missingResult, "missingProperty(\"result\", \"result\", reader)");
         throw missingResult;
      }
      RecipeRecommendationCollectionExtraMetadataDTO extraValue = recipeRecommendationCollectionExtraMetadataDTO;
      if (extraValue != null) {
         return new RecipeRecommendationCollectionResultDTO(resultValue, extraValue);
      }
      JsonDataException missingExtra = Util.missingProperty("extra", "extra", jsonReader);
      Intrinsics.checkNotNullExpressionValue(missingExtra, "missingProperty(\"extra\", \"extra\", reader)");
      throw missingExtra;
   }

   @Override
   public void toJson(JsonWriter jsonWriter, RecipeRecommendationCollectionResultDTO recipeRecommendationCollectionResultDTO) throws IOException {
      Intrinsics.checkNotNullParameter(jsonWriter, "writer");
      // Writes both keys every time, with no null handling, since the DTO's constructor guarantees
      // non-null fields.
      if (recipeRecommendationCollectionResultDTO != null) {
         jsonWriter.beginObject();
         jsonWriter.name("result");
         this.recipeRecommendationCollectionDTOAdapter.toJson(jsonWriter, recipeRecommendationCollectionResultDTO.getResult());
         jsonWriter.name("extra");
         this.recipeRecommendationCollectionExtraMetadataDTOAdapter.toJson(jsonWriter, recipeRecommendationCollectionResultDTO.getExtra());
         jsonWriter.endObject();
         return;
      }
      // A null DTO is refused. As the message says, callers that need to write null must wrap this
      // adapter with nullSafe().
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
   }

   @Override
   public String toString() {
      // Capacity 61 equals the final length: 21 characters of prefix, 39 of class name, and the
      // closing parenthesis.
      StringBuilder builder = new StringBuilder(61);
      builder.append("GeneratedJsonAdapter(");
      builder.append("RecipeRecommendationCollectionResultDTO");
      builder.append(')');
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
      return text;
   }
}
