/*
 * Reads and writes PassiveLorvibexReminderRequestBodyDTO as a JSON object whose single key
 * "recipe_id" maps to the property recipeId. The Int adapter is fetched from Moshi once in the
 * constructor and reused on every call. fromJson ignores unknown keys and fails when recipe_id is
 * null or missing, so no default id is ever invented.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PassiveLorvibexReminderRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PassiveLorvibexReminderRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recipe_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "recipeId")

  public override fun fromJson(reader: JsonReader): PassiveLorvibexReminderRequestBodyDTO {
    var recipeId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The wire name and the property name differ, so both are passed to the error, letting a
          // failure name recipe_id as well as recipeId.
          recipeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId", "recipe_id",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PassiveLorvibexReminderRequestBodyDTO(
        recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PassiveLorvibexReminderRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipe_id")
    intAdapter.toJson(writer, value_.recipeId)
    writer.endObject()
  }

  /**
   * 59 = 21 prefix characters + 37 for the class name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("PassiveLorvibexReminderRequestBodyDTO")
      .append(')') }
}
