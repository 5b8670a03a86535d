/*
 * Reads and writes the JSON object for an original recipe's author, which has two optional string
 * keys, "id" and "name". The constructor builds a key table and one string adapter that both
 * fields share. fromJson walks the object's keys once and matches each against that table. toJson
 * writes both fields back in a fixed order.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

/**
 * A {@code JsonAdapter} for {@link RecipeDto.OriginalRecipeAuthorDto}.
 */
public final class RecipeDto_OriginalRecipeAuthorDtoJsonAdapter
    extends JsonAdapter<RecipeDto.OriginalRecipeAuthorDto> {

  /**
   * Key table whose order fixes the switch indices in fromJson: "id" is 0 and "name" is 1.
   * Reordering it without changing the cases would swap the two fields.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> nullableStringAdapter;

  public RecipeDto_OriginalRecipeAuthorDtoJsonAdapter(Moshi moshi) {

    JsonReader.Options _options = JsonReader.Options.of(
      "id",
      "name");
    this.options = _options;

    // One String adapter serves both keys, because both fields are nullable strings.
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class,
        SetsKt.emptySet(), "id");
    this.nullableStringAdapter = nullableStringAdapter;
  }

  @Override
  public RecipeDto.OriginalRecipeAuthorDto fromJson(JsonReader reader) throws IOException {
    // Both values start as null, so a key absent from the JSON leaves its field null. If a key
    // appears twice, the later value wins.
    String id = null;
    String name = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case 0:
        id = this.nullableStringAdapter.fromJson(reader);
        break;
        case 1:
        name = this.nullableStringAdapter.fromJson(reader);
        break;
        case -1:
        // Unknown name, skip it.
        reader.skipName();
        reader.skipValue();
        break;
      }
    }
    reader.endObject();
    return new RecipeDto.OriginalRecipeAuthorDto(id, name);
  }

  @Override
  public void toJson(JsonWriter writer, RecipeDto.OriginalRecipeAuthorDto value) throws IOException {
    // A null object is rejected here rather than written as JSON null; callers that need null must
    // use the nullSafe wrapper.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("id");
    this.nullableStringAdapter.toJson(writer, value.getId());
    writer.name("name");
    this.nullableStringAdapter.toJson(writer, value.getName());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(RecipeDto.OriginalRecipeAuthorDto)";
  }
}
