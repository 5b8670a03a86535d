/*
 * Reads and writes ParsedIngredientResultDTO as a JSON object with one key. The nested value under
 * result goes to the ParsedIngredientDTO adapter obtained from Moshi. Unknown keys are skipped,
 * and a null or absent result fails.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ParsedIngredientResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParsedIngredientResultDTO>() {
  /**
   * 47 covers the 21-character prefix, the 25-character class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ParsedIngredientResultDTO").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val parsedIngredientDTOAdapter: JsonAdapter<ParsedIngredientDTO> =
      moshi.adapter(ParsedIngredientDTO::class.java, emptySet(), "result")

  public override fun fromJson(reader: JsonReader): ParsedIngredientResultDTO {
    var result: ParsedIngredientDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // The nested adapter consumes the whole inner object, so its own required-field checks run
        // before this one.
        0 -> result = parsedIngredientDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
      }
    }
    reader.endObject()
    return ParsedIngredientResultDTO(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; callers that need null output must wrap the
   * adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: ParsedIngredientResultDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    parsedIngredientDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
