/*
 * Moshi adapter that reads and writes TrendingContentRecipesCarouselDTO as a JSON object with the
 * keys type, title, title_image, recipes and metadata. The constructor looks up one delegate
 * adapter per field, including a parameterized List adapter for the recipes, and stores the keys
 * as reader options. fromJson matches each key to its options index and decodes it with the
 * delegate; after the object closes, it throws for any required field still missing. toJson writes
 * the five keys in a fixed order. Only title_image may be absent or null.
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

public final class TrendingContentRecipesCarouselDTOJsonAdapter extends JsonAdapter<TrendingContentRecipesCarouselDTO> {
  private final JsonReader.Options options;

  private final JsonAdapter<TrendingContentItemTypeDTO> trendingContentItemTypeDTOAdapter;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;

  private final JsonAdapter<List<TrendingRecipeDTO>> listOfTrendingRecipeDTOAdapter;

  private final JsonAdapter<TrendingContentRecipesCarouselAllOfMetadataDTO> trendingContentRecipesCarouselAllOfMetadataDTOAdapter;

  public TrendingContentRecipesCarouselDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Options order gives type 0, title 1, title_image 2, recipes 3 and metadata 4, the numbers
    // the switch in fromJson uses; reordering one without the other misroutes values.
    JsonReader.Options of = JsonReader.Options.of("type", "title", "title_image",
        "recipes", "metadata");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"type\", \"title\", \"tit\u2026   \"recipes\", \"metadata\")");
    this.options = of;
    JsonAdapter<TrendingContentItemTypeDTO> trendingContentItemTypeDTOAdapter = moshi.adapter(TrendingContentItemTypeDTO.class,
        SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(trendingContentItemTypeDTOAdapter, "moshi.adapter(TrendingCo\u2026java, emptySet(), \"type\")");
    this.trendingContentItemTypeDTOAdapter = trendingContentItemTypeDTOAdapter;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"title\")");
    this.stringAdapter = stringAdapter;
    // Named nullable because fromJson never rejects a null from it, unlike the other delegates.
    JsonAdapter<ImageDTO> nullableImageDTOAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "titleImage");
    Intrinsics.checkNotNullExpressionValue(nullableImageDTOAdapter, "moshi.adapter(ImageDTO::\u2026emptySet(), \"titleImage\")");
    this.nullableImageDTOAdapter = nullableImageDTOAdapter;
    // Types.newParameterizedType builds the List<TrendingRecipeDTO> type, so Moshi returns a list
    // adapter whose elements are decoded as TrendingRecipeDTO.
    JsonAdapter<List<TrendingRecipeDTO>> listOfTrendingRecipeDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, TrendingRecipeDTO.class), SetsKt.emptySet(), "recipes");
    Intrinsics.checkNotNullExpressionValue(listOfTrendingRecipeDTOAdapter, "moshi.adapter(Types.newP\u2026   emptySet(), \"recipes\")");
    this.listOfTrendingRecipeDTOAdapter = listOfTrendingRecipeDTOAdapter;
    JsonAdapter<TrendingContentRecipesCarouselAllOfMetadataDTO> trendingContentRecipesCarouselAllOfMetadataDTOAdapter = moshi.adapter(TrendingContentRecipesCarouselAllOfMetadataDTO.class, SetsKt.emptySet(), "metadata");
    Intrinsics.checkNotNullExpressionValue(trendingContentRecipesCarouselAllOfMetadataDTOAdapter, "moshi.adapter(TrendingCo\u2026ySet(),\n      \"metadata\")");
    this.trendingContentRecipesCarouselAllOfMetadataDTOAdapter = trendingContentRecipesCarouselAllOfMetadataDTOAdapter;
  }

  @Override
  public TrendingContentRecipesCarouselDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Locals start null, so a null after the loop means the key never appeared, which the checks
    // after endObject rely on.
    reader.beginObject();
    TrendingContentItemTypeDTO type = null;
    String title = null;
    ImageDTO titleImage = null;
    List<TrendingRecipeDTO> recipes = null;
    TrendingContentRecipesCarouselAllOfMetadataDTO metadata = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Keys not in options are skipped together with their whole value, so extra keys are
        // ignored.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          type = trendingContentItemTypeDTOAdapter.fromJson(reader);
          // An explicit null for a required field fails at once with an unexpected-null error; a
          // repeated key overwrites the earlier value.
          if (type == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\", reader)");
            throw unexpectedNull;
          }
          break;
        case 1:
          title = stringAdapter.fromJson(reader);
          if (title == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
            throw unexpectedNull;
          }
          break;
        case 2:
          // No null check: a null and a missing title_image both leave titleImage null.
          titleImage = nullableImageDTOAdapter.fromJson(reader);
          break;
        case 3:
          // An empty array is accepted and gives an empty list; only a JSON null is rejected.
          recipes = listOfTrendingRecipeDTOAdapter.fromJson(reader);
          if (recipes == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("recipes", "recipes", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"recipes\", \"recipes\", reader)");
            throw unexpectedNull;
          }
          break;
        case 4:
          // The nested object goes to the metadata delegate; with the generated metadata adapter,
          // {} is accepted and yields metadata whose country code is null.
          metadata = trendingContentRecipesCarouselAllOfMetadataDTOAdapter.fromJson(reader);
          if (metadata == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("metadata", "metadata", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"metadata\", \"metadata\", reader)");
            throw unexpectedNull;
          }
          break;
      }
    }
    reader.endObject();
    // Each required field still null here was absent; for example, an object with type, title and
    // recipes but no metadata throws a missing-property error for metadata. The checks run in the
    // order type, title, recipes, metadata, so only the first absent field is reported.
    if (type == null) {
      JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
      throw missingProperty;
    }
    if (title == null) {
      JsonDataException missingProperty = Util.missingProperty("title", "title", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"title\", \"title\", reader)");
      throw missingProperty;
    }
    if (recipes == null) {
      JsonDataException missingProperty = Util.missingProperty("recipes", "recipes", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"recipes\", \"recipes\", reader)");
      throw missingProperty;
    }
    if (metadata == null) {
      JsonDataException missingProperty = Util.missingProperty("metadata", "metadata", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"metadata\", \"metadata\", reader)");
      throw missingProperty;
    }
    return new TrendingContentRecipesCarouselDTO(type, title, titleImage, recipes, metadata);
  }

  @Override
  public void toJson(JsonWriter writer, TrendingContentRecipesCarouselDTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Accepts non-null values only; the message names the nullSafe wrapper.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("type");
    trendingContentItemTypeDTOAdapter.toJson(writer, value_.getType());
    writer.name("title");
    stringAdapter.toJson(writer, value_.getTitle());
    // title_image is always named, even when getTitleImage returns null; that null is passed to
    // the image delegate.
    writer.name("title_image");
    nullableImageDTOAdapter.toJson(writer, value_.getTitleImage());
    writer.name("recipes");
    listOfTrendingRecipeDTOAdapter.toJson(writer, value_.getRecipes());
    writer.name("metadata");
    trendingContentRecipesCarouselAllOfMetadataDTOAdapter.toJson(writer, value_.getMetadata());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Produces GeneratedJsonAdapter(TrendingContentRecipesCarouselDTO); the 55 is only the
    // builder's starting capacity.
    StringBuilder capacity = new StringBuilder(55).append("GeneratedJsonAdapter(").append("TrendingContentRecipesCarouselDTO");
    String stringBuilderAction = capacity.append(')').toString();
    Intrinsics.checkNotNullExpressionValue(stringBuilderAction, "StringBuilder(capacity).\u2026builderAction).toString()");
    return stringBuilderAction;
  }
}
