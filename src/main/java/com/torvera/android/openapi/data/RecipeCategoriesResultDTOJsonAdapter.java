/*
 * Reads and writes RecipeCategoriesResultDTO as a JSON object with one required key, "result",
 * which holds an array of categories. The constructor resolves the list adapter once from Moshi,
 * and both fromJson and toJson use it. That adapter hands each array element to
 * RecipeCategoryDTO's adapter.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class RecipeCategoriesResultDTOJsonAdapter
    extends JsonAdapter<RecipeCategoriesResultDTO> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<RecipeCategoryDTO>> listOfRecipeCategoryDTOAdapter;

  public RecipeCategoriesResultDTOJsonAdapter(Moshi moshi) {
    JsonReader.Options jsonOptions = JsonReader.Options.of("result");
    this.options = jsonOptions;
    // newParameterizedType builds the List<RecipeCategoryDTO> type, so Moshi returns a list
    // adapter for that element type rather than for a raw List.
    JsonAdapter<List<RecipeCategoryDTO>> adapter =
        moshi.adapter(Types.newParameterizedType(List.class,
            RecipeCategoryDTO.class),
            SetsKt.emptySet(), "result");
            this.listOfRecipeCategoryDTOAdapter = adapter;
  }

  @Override
  public String toString() {
    // Capacity 47 is the exact output length: 21 for "GeneratedJsonAdapter(", 25 for the class
    // name and 1 for the closing parenthesis.
    StringBuilder builderAction = new StringBuilder(47);
    builderAction.append("GeneratedJsonAdapter(").append("RecipeCategoriesResultDTO").append(')');
    return builderAction.toString();
  }

  @Override
  public RecipeCategoriesResultDTO fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    List<RecipeCategoryDTO> result = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1: {
          // unknown property: skip its name and value
          reader.skipName();
          reader.skipValue();
        } break;
        case 0: {
          result = listOfRecipeCategoryDTOAdapter.fromJson(reader);
          // An explicit null is rejected here, while an empty array [] passes and gives an empty
          // list.
          if (result == null) {
            JsonDataException exception = Util.unexpectedNull("result", "result",
                reader);
                throw exception;
          }
        } break;
        default: break;
      }
    }
    reader.endObject();
    // Covers a key that never appeared. If "result" repeats, the last array read is kept.
    if (result == null) {
      JsonDataException exception = Util.missingProperty("result", "result", reader);
      throw exception;
    }
    return new RecipeCategoriesResultDTO(result);
  }

  @Override
  public void toJson(JsonWriter writer, RecipeCategoriesResultDTO value_) throws IOException {
  // A null DTO is refused; callers that want null output must wrap this adapter with nullSafe().
  if (value_ == null) {
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
  writer.beginObject();
  writer.name("result");
  listOfRecipeCategoryDTOAdapter.toJson(writer, value_.getResult());
      writer.endObject();
  }
}
