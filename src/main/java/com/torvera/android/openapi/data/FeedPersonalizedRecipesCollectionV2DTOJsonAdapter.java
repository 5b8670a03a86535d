/*
 * Reads and writes FeedPersonalizedRecipesCollectionV2DTO as a three-key JSON object with Moshi.
 * The constructor resolves a name table and one delegate adapter per field type. fromJson streams
 * the object and routes each recognised key by its table index to the matching delegate, skipping
 * unknown keys. It builds the DTO only once id, type and recipes have all been seen with non-null
 * values. toJson emits the same three keys in fixed order and refuses a null value.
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
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class FeedPersonalizedRecipesCollectionV2DTOJsonAdapter extends JsonAdapter<FeedPersonalizedRecipesCollectionV2DTO> {
  /**
   * Index order id=0, type=1, recipes=2 is what selectName returns, so it must stay in step with
   * the branch chain in fromJson.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<List<RecipeAndAuthorPreviewDTO>> listOfRecipeAndAuthorPreviewDTOAdapter;

  public FeedPersonalizedRecipesCollectionV2DTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Set<? extends Annotation> emptySet = SetsKt.emptySet();
    JsonReader.Options readerOptions = JsonReader.Options.of("id", "type", "recipes");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"id\", \"type\", \"recipes\")");
    this.options = readerOptions;
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, emptySet, "id");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = intAdapter;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, emptySet, "type");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
    this.stringAdapter = stringAdapter;
    // The element type is spelled out with Types.newParameterizedType because a bare List.class
    // has no element type; "recipes" is the name Moshi puts in errors raised by this delegate.
    JsonAdapter<List<RecipeAndAuthorPreviewDTO>> listOfRecipeAndAuthorPreviewDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipeAndAuthorPreviewDTO.class), emptySet, "recipes");
    Intrinsics.checkNotNullExpressionValue(listOfRecipeAndAuthorPreviewDTOAdapter, "moshi.adapter(Types.newP…), emptySet(), \"recipes\")");
    this.listOfRecipeAndAuthorPreviewDTOAdapter = listOfRecipeAndAuthorPreviewDTOAdapter;
  }

  @Override
  public FeedPersonalizedRecipesCollectionV2DTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Null here means the key has not appeared yet, which is what the presence checks after the
    // loop test; boxed Integer gives the int field that extra state.
    Integer id = null;
    String type = null;
    List<RecipeAndAuthorPreviewDTO> recipes = null;
    while (reader.hasNext()) {
      // For example, "type" yields 1 and an unrecognised key such as "extra" yields -1, which
      // falls through to the skip calls.
      int selectName = reader.selectName(this.options);
      if (selectName != -1) {
        if (selectName != 0) {
          if (selectName != 1) {
            // Only index 2 reaches the list delegate; a JSON null there throws unexpectedNull at
            // once, and a repeated key simply replaces the earlier list.
            if (selectName == 2 && (recipes = this.listOfRecipeAndAuthorPreviewDTOAdapter.fromJson(reader)) == null) {
              JsonDataException nullRecipes = Util.unexpectedNull("recipes", "recipes", reader);
              Intrinsics.checkNotNullExpressionValue(nullRecipes, "unexpectedNull(\"recipes\", \"recipes\", reader)");
              throw nullRecipes;
            }
          } else if ((type = this.stringAdapter.fromJson(reader)) == null) {
            JsonDataException nullType = Util.unexpectedNull("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(nullType, "unexpectedNull(\"type\", \"type\",\n            reader)");
            throw nullType;
          }
        } else if ((id = this.intAdapter.fromJson(reader)) == null) {
          JsonDataException nullId = Util.unexpectedNull("id", "id", reader);
          Intrinsics.checkNotNullExpressionValue(nullId, "unexpectedNull(\"id\", \"id\", reader)");
          throw nullId;
        }
        continue;
      }
      // Unknown name: skip it together with its value.
      reader.skipName();
      reader.skipValue();
    }
    reader.endObject();
    // Checked in the order id, type, recipes, so when several are absent only the first is
    // reported.
    if (id == null) {
      JsonDataException missingId = Util.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(missingId, "missingProperty(\"id\", \"id\", reader)");
      throw missingId;
    }
    // Safe to unbox only after the null check above; reaching the constructor also requires type
    // and recipes to be non-null.
    int intValue = id.intValue();
    if (type == null) {
      JsonDataException missingType = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(missingType, "missingProperty(\"type\", \"type\", reader)");
      throw missingType;
    } else if (recipes != null) {
      return new FeedPersonalizedRecipesCollectionV2DTO(intValue, type, recipes);
    } else {
      JsonDataException missingRecipes = Util.missingProperty("recipes", "recipes", reader);
      Intrinsics.checkNotNullExpressionValue(missingRecipes, "missingProperty(\"recipes\", \"recipes\", reader)");
      throw missingRecipes;
    }
  }

  @Override
  public void toJson(JsonWriter writer, FeedPersonalizedRecipesCollectionV2DTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ != null) {
      writer.beginObject();
      writer.name("id");
      // getId widens the stored int to long in the DTO, so this cast back to int restores the
      // value unchanged.
      this.intAdapter.toJson(writer, Integer.valueOf((int) value_.getId()));
      writer.name("type");
      this.stringAdapter.toJson(writer, value_.getType());
      writer.name("recipes");
      this.listOfRecipeAndAuthorPreviewDTOAdapter.toJson(writer, value_.getRecipes());
      writer.endObject();
    } else {
      // Null values are refused here; handling null is left to a nullSafe() wrapper.
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(" + "FeedPersonalizedRecipesCollectionV2DTO" + ')';
  }
}
