/*
 * Converts JSON objects shaped like {"result": {...}} to and from NotificationPreferencesResultDTO
 * through Moshi. The nested value goes to the adapter Moshi supplies for
 * NotificationPreferencesDTO. Reading keeps the last "result" seen, skips every other key, and
 * builds the DTO only after the object closes.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationPreferencesResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationPreferencesResultDTO>() {
  /**
   * selectName returns 0 for "result" and -1 for any other name, which drives the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val notificationPreferencesDTOAdapter: JsonAdapter<NotificationPreferencesDTO> =
      moshi.adapter(NotificationPreferencesDTO::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): NotificationPreferencesResultDTO {
    var result: NotificationPreferencesDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "result" repeats, the later value overwrites the earlier one. A null from the
          // nested adapter becomes a JSON data error naming "result".
          result = notificationPreferencesDTOAdapter.fromJson(reader) ?: throw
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
    return NotificationPreferencesResultDTO(result = result ?: throw
        Util.missingProperty("result", "result", reader))
  }

  override fun toJson(writer: JsonWriter, value_: NotificationPreferencesResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    notificationPreferencesDTOAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * The capacity 54 is the exact length of the text: 21 for "GeneratedJsonAdapter(", 32 for the
   * class name and 1 for ')'.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("NotificationPreferencesResultDTO").append(')') }
}
