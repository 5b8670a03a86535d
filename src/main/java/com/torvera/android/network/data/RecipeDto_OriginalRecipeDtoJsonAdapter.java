/*
 * Converts the JSON object for an original recipe reference, with optional string keys "id" and
 * "title", to RecipeDto.OriginalRecipeDto and back. A single string adapter handles both keys.
 * Reading accepts the keys in any order and skips unknown ones. Writing always emits id first,
 * then title.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

/**
 * A {@code JsonAdapter} for {@link RecipeDto.OriginalRecipeDto}.
 */
public final class RecipeDto_OriginalRecipeDtoJsonAdapter
    extends JsonAdapter<RecipeDto.OriginalRecipeDto> {

  /**
   * Indices from this table drive the switch in fromJson: 0 is "id" and 1 is "title". The order
   * here and the case numbers must change together.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> nullableStringAdapter;

  public RecipeDto_OriginalRecipeDtoJsonAdapter(Moshi moshi) {

    JsonReader.Options _options = JsonReader.Options.of(
      "id",
      "title");
    this.options = _options;

    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class,
        SetsKt.emptySet(), "id");
    this.nullableStringAdapter = nullableStringAdapter;
  }

  @Override
  public RecipeDto.OriginalRecipeDto fromJson(JsonReader reader) throws IOException {
    // Missing keys leave these values null, and no key is required. A repeated key overwrites the
    // earlier value.
    String id = null;
    String title = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case 0:
        id = this.nullableStringAdapter.fromJson(reader);
        break;
        case 1:
        title = this.nullableStringAdapter.fromJson(reader);
        break;
        case -1:
        // Unknown name, skip it.
        reader.skipName();
        reader.skipValue();
        break;
      }
    }
    reader.endObject();
    return new RecipeDto.OriginalRecipeDto(id, title);
  }

  @Override
  public void toJson(JsonWriter writer, RecipeDto.OriginalRecipeDto value) throws IOException {
    // Writing a null object throws instead of producing JSON null. Wrapping the adapter with
    // nullSafe handles null before this method is reached.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("id");
    this.nullableStringAdapter.toJson(writer, value.getId());
    writer.name("title");
    this.nullableStringAdapter.toJson(writer, value.getTitle());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(RecipeDto.OriginalRecipeDto)";
  }
}
