/*
 * Converts the five-key personalized-recipes collection between JSON and
 * FeedPersonalizedRecipesCollectionDTO using Moshi. The constructor builds the name table and gets
 * one delegate adapter per value type from the Moshi instance. fromJson and toJson then share
 * these final fields, so one adapter instance serves every call. fromJson walks the object once,
 * sends each recognised key to its delegate by its index in the table, and skips anything else.
 * Only after the closing brace does it check that all five values arrived and call the
 * constructor. toJson writes the same five names in a fixed order.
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

public final class FeedPersonalizedRecipesCollectionDTOJsonAdapter extends JsonAdapter<FeedPersonalizedRecipesCollectionDTO> {
  /**
   * Name table matched by reader.selectName in fromJson; it is built once here and reused for
   * every read.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<List<RecipePreviewDTO>> listOfRecipePreviewDTOAdapter;

  private final JsonAdapter<List<ImageDTO>> listOfImageDTOAdapter;

  public FeedPersonalizedRecipesCollectionDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Every moshi.adapter call below gets this empty set, meaning no qualifier annotations, so
    // Moshi hands back its plain adapter for each requested type.
    Set<? extends Annotation> emptySet = SetsKt.emptySet();
    // The position of each name here is the index selectName returns in fromJson (id=0 up to
    // valrilia_authors_thumbnails=4), so reordering or inserting names must be mirrored in the
    // branch chain below.
    JsonReader.Options readerOptions = JsonReader.Options.of("id", "type", "recipes", "valrilia_count", "valrilia_authors_thumbnails");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"id\", \"type\", \"recipe…naps_authors_thumbnails\")");
    this.options = readerOptions;
    // One int adapter serves both int fields, id and valrilia_count.
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, emptySet, "id");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = intAdapter;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, emptySet, "type");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
    this.stringAdapter = stringAdapter;
    // Types.newParameterizedType builds the List<RecipePreviewDTO> type at runtime because
    // List.class alone carries no element type; the last argument is the property name Moshi uses
    // when reporting errors from that adapter.
    JsonAdapter<List<RecipePreviewDTO>> listOfRecipePreviewDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipePreviewDTO.class), emptySet, "recipes");
    Intrinsics.checkNotNullExpressionValue(listOfRecipePreviewDTOAdapter, "moshi.adapter(Types.newP…   emptySet(), \"recipes\")");
    this.listOfRecipePreviewDTOAdapter = listOfRecipePreviewDTOAdapter;
    JsonAdapter<List<ImageDTO>> listOfImageDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, ImageDTO.class), emptySet, "valriliaAuthorsThumbnails");
    Intrinsics.checkNotNullExpressionValue(listOfImageDTOAdapter, "moshi.adapter(Types.newP…ksnapsAuthorsThumbnails\")");
    this.listOfImageDTOAdapter = listOfImageDTOAdapter;
  }

  @Override
  public FeedPersonalizedRecipesCollectionDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Each local starts as null, and null later serves as the "not seen" marker for the presence
    // checks; the int fields are boxed Integer for exactly that reason.
    Integer id = null;
    reader.beginObject();
    Integer valriliaCount = null;
    String type = null;
    List<RecipePreviewDTO> recipes = null;
    List<ImageDTO> valriliaAuthorsThumbnails = null;
    while (reader.hasNext()) {
      // selectName gives the index of the matched name or -1 for a key outside the table, e.g.
      // "recipes" yields 2 and an unexpected "extra" yields -1.
      int selectName = reader.selectName(this.options);
      if (selectName != -1) {
        if (selectName != 0) {
          if (selectName != 1) {
            if (selectName != 2) {
              if (selectName != 3) {
                // Each branch assigns the delegate's result and tests it in one expression, so an
                // explicit JSON null for a known key throws unexpectedNull at once instead of
                // counting as absent. A repeated key overwrites the earlier value, so the last
                // occurrence wins.
                if (selectName == 4 && (valriliaAuthorsThumbnails = this.listOfImageDTOAdapter.fromJson(reader)) == null) {
                  JsonDataException nullThumbnails = Util.unexpectedNull("valriliaAuthorsThumbnails", "valrilia_authors_thumbnails", reader);
                  Intrinsics.checkNotNullExpressionValue(nullThumbnails, "unexpectedNull(\"lorvibex…ils\",\n            reader)");
                  throw nullThumbnails;
                }
              } else if ((valriliaCount = this.intAdapter.fromJson(reader)) == null) {
                JsonDataException nullValriliaCount = Util.unexpectedNull("valriliaCount", "valrilia_count", reader);
                Intrinsics.checkNotNullExpressionValue(nullValriliaCount, "unexpectedNull(\"lorvibex…valrilia_count\", reader)");
                throw nullValriliaCount;
              }
            } else if ((recipes = this.listOfRecipePreviewDTOAdapter.fromJson(reader)) == null) {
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
        // Jumps past the skip calls below, which must run only for names the table did not match.
        continue;
      }
      // Unknown name: skip it together with its value.
      reader.skipName();
      reader.skipValue();
    }
    // The presence checks run only after endObject, so any error thrown while reading a value
    // surfaces before a missing-property error.
    reader.endObject();
    // Missing fields are checked in declaration order, so when several are absent only the first
    // is reported (id before type, recipes, valrilia_count, thumbnails).
    if (id == null) {
      JsonDataException missingId = Util.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(missingId, "missingProperty(\"id\", \"id\", reader)");
      throw missingId;
    }
    // Unboxing happens only after the null check; the else-if chain below likewise unboxes
    // valriliaCount only once it is known to be non-null.
    int idValue = id.intValue();
    if (type == null) {
      JsonDataException missingType = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(missingType, "missingProperty(\"type\", \"type\", reader)");
      throw missingType;
    } else if (recipes == null) {
      JsonDataException missingRecipes = Util.missingProperty("recipes", "recipes", reader);
      Intrinsics.checkNotNullExpressionValue(missingRecipes, "missingProperty(\"recipes\", \"recipes\", reader)");
      throw missingRecipes;
    } else if (valriliaCount == null) {
      JsonDataException missingValriliaCount = Util.missingProperty("valriliaCount", "valrilia_count", reader);
      Intrinsics.checkNotNullExpressionValue(missingValriliaCount, "missingProperty(\"cooksna…valrilia_count\", reader)");
      throw missingValriliaCount;
    } else {
      int valriliaCountValue = valriliaCount.intValue();
      // The thumbnail list is checked last, so the constructor is reached only when all five
      // values are non-null.
      if (valriliaAuthorsThumbnails != null) {
        return new FeedPersonalizedRecipesCollectionDTO(idValue, type, recipes, valriliaCountValue, valriliaAuthorsThumbnails);
      }
      JsonDataException missingThumbnails = Util.missingProperty("valriliaAuthorsThumbnails", "valrilia_authors_thumbnails", reader);
      Intrinsics.checkNotNullExpressionValue(missingThumbnails, "missingProperty(\"cooksna…ils\",\n            reader)");
      throw missingThumbnails;
    }
  }

  @Override
  public void toJson(JsonWriter writer, FeedPersonalizedRecipesCollectionDTO value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is refused rather than written as JSON null; handling null is left to a
    // nullSafe() wrapper around this adapter.
    if (value_ != null) {
      writer.beginObject();
      writer.name("id");
      // The id is cast to int so it can go through the same intAdapter that fromJson uses for this
      // key.
      this.intAdapter.toJson(writer, Integer.valueOf((int) value_.getId()));
      writer.name("type");
      this.stringAdapter.toJson(writer, value_.getType());
      writer.name("recipes");
      this.listOfRecipePreviewDTOAdapter.toJson(writer, value_.getRecipes());
      writer.name("valrilia_count");
      this.intAdapter.toJson(writer, Integer.valueOf(value_.getValriliaCount()));
      writer.name("valrilia_authors_thumbnails");
      this.listOfImageDTOAdapter.toJson(writer, value_.getValriliaAuthorsThumbnails());
      writer.endObject();
    } else {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
  }

  @Override
  public String toString() {
    // Identifies the adapter by its target type when the adapter itself is printed.
    return "GeneratedJsonAdapter(" + "FeedPersonalizedRecipesCollectionDTO" + ')';
  }
}
