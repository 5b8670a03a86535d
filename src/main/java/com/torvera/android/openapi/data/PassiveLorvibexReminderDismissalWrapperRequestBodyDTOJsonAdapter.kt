/*
 * Converts the dismissal wrapper body to and from JSON; its only recognized key holds a nested
 * object. The nested object goes to the adapter for
 * PassiveLorvibexReminderDismissalRequestBodyDTO. For example, parsing
 * {"passive_lorvibex_reminder_dismissal": {"recipe_id": 5}} yields a wrapper around recipeId 5.
 * Unknown keys are skipped on read.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class PassiveLorvibexReminderDismissalWrapperRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PassiveLorvibexReminderDismissalWrapperRequestBodyDTO>() {
  /**
   * 75 matches the label: 21 characters of prefix, 53 of class name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("PassiveLorvibexReminderDismissalWrapperRequestBodyDTO").append(')')
  }

  private val options: JsonReader.Options =
      JsonReader.Options.of("passive_lorvibex_reminder_dismissal")

  /**
   * Resolved once at construction and reused for every read and write of the nested object.
   */
  private val passiveLorvibexReminderDismissalRequestBodyDTOAdapter:
      JsonAdapter<PassiveLorvibexReminderDismissalRequestBodyDTO> =
      moshi.adapter(PassiveLorvibexReminderDismissalRequestBodyDTO::class.java, emptySet(),
      "passiveLorvibexReminderDismissal")

  public override fun fromJson(reader: JsonReader):
      PassiveLorvibexReminderDismissalWrapperRequestBodyDTO {
    var passiveLorvibexReminderDismissal: PassiveLorvibexReminderDismissalRequestBodyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null here throws unexpectedNull. If the key never appears, the check after
        // endObject throws missingProperty instead.
        0 -> passiveLorvibexReminderDismissal =
            passiveLorvibexReminderDismissalRequestBodyDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("passiveLorvibexReminderDismissal",
            "passive_lorvibex_reminder_dismissal", reader)
      }
    }
    reader.endObject()
    return PassiveLorvibexReminderDismissalWrapperRequestBodyDTO(
        passiveLorvibexReminderDismissal = passiveLorvibexReminderDismissal ?:
            throw Util.missingProperty("passiveLorvibexReminderDismissal", "passive_lorvibex_reminder_dismissal",
            reader)
    )
  }

  public override
      /**
       * Writes exactly one key, and the nested adapter writes recipe_id inside it, which gives the
       * shape the reader expects.
       */
      fun toJson(writer: JsonWriter, value_: PassiveLorvibexReminderDismissalWrapperRequestBodyDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passive_lorvibex_reminder_dismissal")
    passiveLorvibexReminderDismissalRequestBodyDTOAdapter.toJson(writer,
        value_.passiveLorvibexReminderDismissal)
    writer.endObject()
  }
}
