/*
 * Maps a JSON object whose required "result" key holds an array onto
 * PassiveLorvibexReminderRecipesResultDTO. The list adapter is built once from the parameterized
 * type List<RecipeAndAuthorPreviewDTO>, so each array element passes through the element adapter
 * Moshi supplies. fromJson skips unknown keys and rejects a null or absent "result", while an
 * empty array is accepted. toJson writes the list under the same key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PassiveLorvibexReminderRecipesResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PassiveLorvibexReminderRecipesResultDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val listOfRecipeAndAuthorPreviewDTOAdapter:
      JsonAdapter<List<RecipeAndAuthorPreviewDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RecipeAndAuthorPreviewDTO::class.java), emptySet(), "result")

  public override fun fromJson(reader: JsonReader): PassiveLorvibexReminderRecipesResultDTO {
    var result: List<RecipeAndAuthorPreviewDTO>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "result" key replaces the earlier list, so the last one wins.
          result = listOfRecipeAndAuthorPreviewDTOAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("result", "result", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PassiveLorvibexReminderRecipesResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PassiveLorvibexReminderRecipesResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfRecipeAndAuthorPreviewDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * 61 is the exact length of the returned text: a 21-character prefix, a 39-character class name
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("PassiveLorvibexReminderRecipesResultDTO")
      .append(')') }
}
