/*
 * Converts a feed seasonal-ingredient object between JSON and FeedSeasonalIngredientDTO using
 * Moshi. The constructor fetches one delegate adapter per value type, and both toJson and fromJson
 * reuse them. toJson writes all eight keys in a fixed order. fromJson collects values in any key
 * order into local slots and ignores unknown keys. It rejects an explicit null at once and checks
 * for missing keys only after the closing brace, so every one of the eight keys is required and
 * non-null.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class FeedSeasonalIngredientDTOJsonAdapter extends JsonAdapter<FeedSeasonalIngredientDTO> {
  /**
   * Key table whose positions are the indices selectName returns in fromJson: 0 id, 1 type, 2
   * title, 3 subtitle, 4 name, 5 search_query, 6 image, 7 recipes. If this order changes without
   * renumbering the switch cases, values land in the wrong variables.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  /**
   * One String adapter serves all five string keys (type, title, subtitle, name, search_query),
   * because none of them is treated as nullable.
   */
  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<ImageDTO> imageDTOAdapter;

  private final JsonAdapter<List<FeedSeasonalRecipeDTO>> listOfFeedSeasonalRecipeDTOAdapter;

  public FeedSeasonalIngredientDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("id", "type", "title", "subtitle", "name", "search_query", "image", "recipes");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"id\", \"type\", \"title\"\u2026ery\", \"image\", \"recipes\")");
    this.options = readerOptions;
    // Integer.TYPE asks Moshi for the primitive int adapter. The empty set means no qualifier
    // annotations, and the last argument names the property in Moshi's lookup messages.
    JsonAdapter<Integer> idAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(idAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = idAdapter;
    JsonAdapter<String> typeAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
    this.stringAdapter = typeAdapter;
    JsonAdapter<ImageDTO> imageAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
    Intrinsics.checkNotNullExpressionValue(imageAdapter, "moshi.adapter(ImageDTO::\u2026     emptySet(), \"image\")");
    this.imageDTOAdapter = imageAdapter;
    // A class literal cannot carry the element type, so List<FeedSeasonalRecipeDTO> is built as a
    // ParameterizedType; Moshi needs it to choose the adapter for each list element.
    ParameterizedType recipesType = Types.newParameterizedType(List.class, FeedSeasonalRecipeDTO.class);
    JsonAdapter<List<FeedSeasonalRecipeDTO>> recipesAdapter = moshi.adapter(recipesType, SetsKt.emptySet(), "recipes");
    Intrinsics.checkNotNullExpressionValue(recipesAdapter, "moshi.adapter(Types.newP\u2026   emptySet(), \"recipes\")");
    this.listOfFeedSeasonalRecipeDTOAdapter = recipesAdapter;
  }

  @Override
  public void toJson(JsonWriter jsonWriter, FeedSeasonalIngredientDTO feedSeasonalIngredientDTO) throws IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    // A null DTO is rejected with NullPointerException; a caller that needs to write null wraps
    // this adapter with nullSafe().
    Objects.requireNonNull(feedSeasonalIngredientDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    // The JSON names written here must match the options table, or output written by this method
    // could not be read back by fromJson.
    jsonWriter.beginObject();
    jsonWriter.name("id");
    // The id is cast to int and then boxed to fit the Integer adapter.
    this.intAdapter.toJson(jsonWriter, (int) feedSeasonalIngredientDTO.getId());
    jsonWriter.name("type");
    this.stringAdapter.toJson(jsonWriter, feedSeasonalIngredientDTO.getType());
    jsonWriter.name("title");
    this.stringAdapter.toJson(jsonWriter, feedSeasonalIngredientDTO.getTitle());
    jsonWriter.name("subtitle");
    this.stringAdapter.toJson(jsonWriter, feedSeasonalIngredientDTO.getSubtitle());
    jsonWriter.name("name");
    this.stringAdapter.toJson(jsonWriter, feedSeasonalIngredientDTO.getName());
    jsonWriter.name("search_query");
    this.stringAdapter.toJson(jsonWriter, feedSeasonalIngredientDTO.getSearchQuery());
    jsonWriter.name("image");
    this.imageDTOAdapter.toJson(jsonWriter, feedSeasonalIngredientDTO.getImage());
    jsonWriter.name("recipes");
    this.listOfFeedSeasonalRecipeDTOAdapter.toJson(jsonWriter, feedSeasonalIngredientDTO.getRecipes());
    jsonWriter.endObject();
  }

  @Override
  public FeedSeasonalIngredientDTO fromJson(JsonReader jsonReader) throws IOException {
    Intrinsics.checkNotNullParameter(jsonReader, "reader");
    jsonReader.beginObject();
    // Every slot starts null, so after the loop a null means the key never appeared. If a key
    // repeats, the later value overwrites the earlier one.
    Integer id = null;
    String type = null;
    String title = null;
    String subtitle = null;
    String name = null;
    String searchQuery = null;
    ImageDTO imageDTO = null;
    List<FeedSeasonalRecipeDTO> list = null;
    while (jsonReader.hasNext()) {
      switch (jsonReader.selectName(this.options)) {
        // -1 means the name is not in options. Both the name and its value are skipped, so unknown
        // keys are ignored instead of failing.
        case -1:
          jsonReader.skipName();
          jsonReader.skipValue();
          break;
        case 0:
          id = this.intAdapter.fromJson(jsonReader);
          // An explicit JSON null for a required key fails at once with unexpectedNull, which
          // names the property and the JSON key, and the rest of the object is not read.
          if (id == null) {
            JsonDataException e = Util.unexpectedNull("id", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
            throw e;
          }
          break;
        case 1:
          type = this.stringAdapter.fromJson(jsonReader);
          if (type == null) {
            JsonDataException e = Util.unexpectedNull("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
            throw e;
          }
          break;
        case 2:
          title = this.stringAdapter.fromJson(jsonReader);
          if (title == null) {
            JsonDataException e = Util.unexpectedNull("title", "title", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
            throw e;
          }
          break;
        case 3:
          subtitle = this.stringAdapter.fromJson(jsonReader);
          if (subtitle == null) {
            JsonDataException e = Util.unexpectedNull("subtitle", "subtitle", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"subtitle\u2026      \"subtitle\", reader)");
            throw e;
          }
          break;
        case 4:
          name = this.stringAdapter.fromJson(jsonReader);
          if (name == null) {
            JsonDataException e = Util.unexpectedNull("name", "name", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"name\", \"name\",\n            reader)");
            throw e;
          }
          break;
        case 5:
          searchQuery = this.stringAdapter.fromJson(jsonReader);
          if (searchQuery == null) {
            JsonDataException e = Util.unexpectedNull("searchQuery", "search_query", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"searchQu\u2026, \"search_query\", reader)");
            throw e;
          }
          break;
        case 6:
          imageDTO = this.imageDTOAdapter.fromJson(jsonReader);
          if (imageDTO == null) {
            JsonDataException e = Util.unexpectedNull("image", "image", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"image\", \u2026age\",\n            reader)");
            throw e;
          }
          break;
        case 7:
          list = this.listOfFeedSeasonalRecipeDTOAdapter.fromJson(jsonReader);
          if (list == null) {
            JsonDataException e = Util.unexpectedNull("recipes", "recipes", jsonReader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"recipes\", \"recipes\", reader)");
            throw e;
          }
          break;
      }
    }
    // endObject consumes the closing brace before the presence checks, so a malformed object fails
    // as a reader error before any missing-key error.
    jsonReader.endObject();
    // Missing keys are checked in this fixed order, and the error names the first absent one. For
    // example, input holding only recipes fails on id, not on type.
    if (id == null) {
      JsonDataException e = Util.missingProperty("id", "id", jsonReader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
      throw e;
    }
    // Unboxing is safe here because the null case has just thrown.
    int intValue = id.intValue();
    if (type == null) {
      JsonDataException e = Util.missingProperty("type", "type", jsonReader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
      throw e;
    }
    if (title == null) {
      JsonDataException e = Util.missingProperty("title", "title", jsonReader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"title\", \"title\", reader)");
      throw e;
    }
    if (subtitle == null) {
      JsonDataException e = Util.missingProperty("subtitle", "subtitle", jsonReader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"subtitle\", \"subtitle\", reader)");
      throw e;
    }
    if (name == null) {
      JsonDataException e = Util.missingProperty("name", "name", jsonReader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"name\", \"name\", reader)");
      throw e;
    }
    if (searchQuery == null) {
      JsonDataException e = Util.missingProperty("searchQuery", "search_query", jsonReader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"searchQ\u2026ery\",\n            reader)");
      throw e;
    }
    if (imageDTO == null) {
      JsonDataException e = Util.missingProperty("image", "image", jsonReader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"image\", \"image\", reader)");
      throw e;
    }
    // The DTO is built only when all eight values are present. Otherwise recipes is the only key
    // still missing, so the error names it.
    if (list != null) {
      return new FeedSeasonalIngredientDTO(intValue, type, title, subtitle, name, searchQuery, imageDTO, list);
    }
    JsonDataException e = Util.missingProperty("recipes", "recipes", jsonReader);
    Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"recipes\", \"recipes\", reader)");
    throw e;
  }

  @Override
  public String toString() {
    // Capacity 47 is exactly the result length: 21 characters for the prefix, 25 for the class
    // name and 1 for the closing parenthesis, giving
    // GeneratedJsonAdapter(FeedSeasonalIngredientDTO).
    StringBuilder builder = new StringBuilder(47);
    builder.append("GeneratedJsonAdapter(");
    builder.append("FeedSeasonalIngredientDTO");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }
}
