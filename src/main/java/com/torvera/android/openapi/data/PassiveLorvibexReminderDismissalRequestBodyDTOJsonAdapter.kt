/*
 * Reads and writes PassiveLorvibexReminderDismissalRequestBodyDTO as a JSON object holding one
 * integer, recipe_id. Reading skips unrecognized keys and requires recipe_id to be present.
 * Writing always emits that single key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class PassiveLorvibexReminderDismissalRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PassiveLorvibexReminderDismissalRequestBodyDTO>() {
  /**
   * 68 is the label length: a 21-character prefix, a 46-character class name and a closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("PassiveLorvibexReminderDismissalRequestBodyDTO").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("recipe_id")

  /**
   * Looked up by the primitive int class, not the boxed Integer class.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "recipeId")

  public override fun fromJson(reader: JsonReader): PassiveLorvibexReminderDismissalRequestBodyDTO
      {
    var recipeId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null is rejected rather than stored. If recipe_id appears more than once,
        // the last value read is kept.
        0 -> recipeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId", "recipe_id", reader)
      }
    }
    reader.endObject()
    // Reaching here without a recipe_id key raises a missing-property error that names both the
    // Kotlin and the JSON name.
    return PassiveLorvibexReminderDismissalRequestBodyDTO(
        recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: PassiveLorvibexReminderDismissalRequestBodyDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipe_id")
    intAdapter.toJson(writer, value_.recipeId)
    writer.endObject()
  }
}
