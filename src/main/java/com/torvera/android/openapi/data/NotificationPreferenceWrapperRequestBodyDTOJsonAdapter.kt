/*
 * Reads and writes the wrapper as a one-key JSON object whose value is handled by the adapter
 * Moshi supplies for NotificationPreferenceRequestBodyDTO, so that adapter parses the nested maps.
 * fromJson requires the key and rejects a null value, and it skips any other keys. toJson writes
 * the single key and hands the nested object to that adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NotificationPreferenceWrapperRequestBodyDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationPreferenceWrapperRequestBodyDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notification_preferences")

  /**
   * This adapter is fetched from moshi once, at construction, so the nested type's adapter must be
   * resolvable when this adapter is built.
   */
  private val notificationPreferenceRequestBodyDTOAdapter: JsonAdapter<NotificationPreferenceRequestBodyDTO>
      = moshi.adapter(NotificationPreferenceRequestBodyDTO::class.java, emptySet(),
      "notificationPreferences")

  public override fun toString(): String =
      "GeneratedJsonAdapter(NotificationPreferenceWrapperRequestBodyDTO)"

  public override fun fromJson(reader: JsonReader): NotificationPreferenceWrapperRequestBodyDTO {
    var notificationPreferences: NotificationPreferenceRequestBodyDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"notification_preferences":null} throws unexpectedNull here, while {}
        // passes through the loop and throws missingProperty below.
        0 -> notificationPreferences = notificationPreferenceRequestBodyDTOAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notificationPreferences", "notification_preferences",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationPreferenceWrapperRequestBodyDTO(
        notificationPreferences = notificationPreferences ?: throw
            Util.missingProperty("notificationPreferences", "notification_preferences", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationPreferenceWrapperRequestBodyDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notification_preferences")
    notificationPreferenceRequestBodyDTOAdapter.toJson(writer, value_.notificationPreferences)
    writer.endObject()
  }
}
