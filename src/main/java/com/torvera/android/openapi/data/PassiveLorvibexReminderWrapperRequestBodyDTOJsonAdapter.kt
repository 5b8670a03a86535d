/*
 * Handles the outer layer of a two-level request body: a JSON object whose only key
 * "passive_lorvibex_reminder" holds the inner object. fromJson delegates that key to the
 * PassiveLorvibexReminderRequestBodyDTO adapter from Moshi, which reads recipe_id. toJson nests
 * the inner adapter's output inside the outer braces. Both levels require their key, so a missing
 * or null inner object fails here and the inner adapter never runs.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PassiveLorvibexReminderWrapperRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PassiveLorvibexReminderWrapperRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("passive_lorvibex_reminder")

  private val passiveLorvibexReminderRequestBodyDTOAdapter:
      JsonAdapter<PassiveLorvibexReminderRequestBodyDTO> =
      moshi.adapter(PassiveLorvibexReminderRequestBodyDTO::class.java, emptySet(),
      "passiveLorvibexReminder")

  public override fun fromJson(reader: JsonReader): PassiveLorvibexReminderWrapperRequestBodyDTO {
    var passiveLorvibexReminder: PassiveLorvibexReminderRequestBodyDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Any error raised while reading recipe_id comes from the inner adapter and passes
          // through this call unchanged.
          passiveLorvibexReminder = passiveLorvibexReminderRequestBodyDTOAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("passiveLorvibexReminder", "passive_lorvibex_reminder", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PassiveLorvibexReminderWrapperRequestBodyDTO(
        passiveLorvibexReminder = passiveLorvibexReminder ?: throw
            Util.missingProperty("passiveLorvibexReminder", "passive_lorvibex_reminder", reader)
    )
  }

  public override
      /**
       * Null is rejected outright; a caller holding a nullable DTO must wrap this adapter with
       * nullSafe(), which writes JSON null instead of calling this method.
       */
      fun toJson(writer: JsonWriter, value_: PassiveLorvibexReminderWrapperRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passive_lorvibex_reminder")
    // Example output: {"passive_lorvibex_reminder":{"recipe_id":42}}.
    passiveLorvibexReminderRequestBodyDTOAdapter.toJson(writer, value_.passiveLorvibexReminder)
    writer.endObject()
  }

  /**
   * 66 = 21 prefix characters + 44 for the class name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("PassiveLorvibexReminderWrapperRequestBodyDTO")
      .append(')') }
}
