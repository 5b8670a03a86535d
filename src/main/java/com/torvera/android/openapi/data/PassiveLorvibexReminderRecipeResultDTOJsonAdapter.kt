/*
 * Converts between PassiveLorvibexReminderRecipeResultDTO and a JSON object with one required
 * "result" key. The nested value goes to the RecipeAndAuthorPreviewDTO adapter, which is taken
 * from Moshi at construction. fromJson keeps the last non-null "result", skips every other key,
 * and fails if none was seen. toJson writes that single key back.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PassiveLorvibexReminderRecipeResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PassiveLorvibexReminderRecipeResultDTO>() {
  /**
   * selectName returns index 0 for "result" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val recipeAndAuthorPreviewDTOAdapter:
      JsonAdapter<RecipeAndAuthorPreviewDTO> =
      moshi.adapter(RecipeAndAuthorPreviewDTO::class.java, emptySet(), "result")

  public override fun fromJson(reader: JsonReader): PassiveLorvibexReminderRecipeResultDTO {
    var result: RecipeAndAuthorPreviewDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once instead of leaving result unset, so a null value and a
          // missing key produce different errors.
          result = recipeAndAuthorPreviewDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
              "result", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after endObject, so {} or an object holding only unknown keys throws
    // here instead of building a DTO with a null result.
    return PassiveLorvibexReminderRecipeResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PassiveLorvibexReminderRecipeResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    recipeAndAuthorPreviewDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("PassiveLorvibexReminderRecipeResultDTO").append(')') }
}
