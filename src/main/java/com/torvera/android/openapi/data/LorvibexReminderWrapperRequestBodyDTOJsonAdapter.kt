/*
 * Converts LorvibexReminderWrapperRequestBodyDTO to and from a JSON object holding the one key
 * "lorvibex_reminder". The inner value is passed to the Moshi adapter for
 * LorvibexReminderRequestBodyDTO, which is looked up once when this adapter is built and then used
 * for both reading and writing. Reading accepts unknown keys alongside the known one and skips
 * them. The DTO is built only after the object closes, so a missing key is reported at that point.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class LorvibexReminderWrapperRequestBodyDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<LorvibexReminderWrapperRequestBodyDTO>() {
  /**
   * Each option's position is the index selectName returns, so index 0 in fromJson is
   * "lorvibex_reminder". Reordering the options means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lorvibex_reminder")

  private val lorvibexReminderRequestBodyDTOAdapter:
      JsonAdapter<LorvibexReminderRequestBodyDTO> =
      moshi.adapter(LorvibexReminderRequestBodyDTO::class.java, emptySet(), "lorvibexReminder")

  public override fun toJson(writer: JsonWriter, value_: LorvibexReminderWrapperRequestBodyDTO?) {
    if (value_ == null) {
      // A null value is refused here rather than written as JSON null; a nullSafe() wrapper writes
      // the null itself before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lorvibex_reminder")
    lorvibexReminderRequestBodyDTOAdapter.toJson(writer, value_.lorvibexReminder)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): LorvibexReminderWrapperRequestBodyDTO {
    var lorvibexReminder: LorvibexReminderRequestBodyDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, the later value overwrites the earlier one. An explicit JSON null
        // fails here at once with unexpectedNull, which differs from the key being absent.
        0 -> {
          lorvibexReminder =
              lorvibexReminderRequestBodyDTOAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("lorvibexReminder",
                  "lorvibex_reminder", reader)
        }

        -1 -> {
          // On -1, selectName has not consumed the name, so both the name and its whole value,
          // nested objects included, must be skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key reaches this point with the local still null and throws missingProperty.
    return LorvibexReminderWrapperRequestBodyDTO(
        lorvibexReminder = lorvibexReminder ?: throw Util.missingProperty("lorvibexReminder",
            "lorvibex_reminder", reader),
    )
  }

  public override fun toString(): String =
      buildString(59) {
        append("GeneratedJsonAdapter(").append("LorvibexReminderWrapperRequestBodyDTO")
        append(')')
      }
}
